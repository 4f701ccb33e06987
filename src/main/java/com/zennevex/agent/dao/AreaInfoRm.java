/*
 * Realm model for an area keyed by areaCode, with an alias, a name and a list of sub-area StringRm
 * entries. The public getters and setters go through the realmGet$/realmSet$ methods of the proxy
 * interface rather than the fields, so a database-backed object can supply its own versions of
 * those methods. Its columns match those addAreaTable creates for AreaInfoRm.
 */
package com.zennevex.agent.dao;

import io.realm.AreaInfoRmRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;

public class AreaInfoRm implements RealmModel, AreaInfoRmRealmProxyInterface {

    /**
     * The migration also makes this column required and indexed.
     */
    @PrimaryKey
    private String areaCode;

    private String areaCodeAlias;

    private String areaName;

    private RealmList<StringRm> subAreas;

    public String getAreaCode() {
        return realmGet$areaCode();
    }

    public void setAreaCode(String areaCode) {
        realmSet$areaCode(areaCode);
    }


    public String getAreaCodeAlias() {
        return realmGet$areaCodeAlias();
    }

    public void setAreaCodeAlias(String areaCodeAlias) {
        realmSet$areaCodeAlias(areaCodeAlias);
    }

    public String getAreaName() {
        return realmGet$areaName();
    }

    public void setAreaName(String areaName) {
        realmSet$areaName(areaName);
    }

    public RealmList<StringRm> getSubAreas() {
        return realmGet$subAreas();
    }

    public void setSubAreas(RealmList<StringRm> subAreas) {
        realmSet$subAreas(subAreas);
    }

    @Override
    public String realmGet$areaCode() {
        return areaCode;
    }

    @Override
    public String realmGet$areaCodeAlias() {
        return areaCodeAlias;
    }

    @Override
    public String realmGet$areaName() {
        return areaName;
    }

    /**
     * Returns the raw RealmList type the interface declares; getSubAreas narrows it to
     * RealmList<StringRm>.
     */
    @Override
    public RealmList realmGet$subAreas() {
        return subAreas;
    }

    @Override
    public void realmSet$areaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    @Override
    public void realmSet$areaCodeAlias(String areaCodeAlias) {
        this.areaCodeAlias = areaCodeAlias;
    }

    @Override
    public void realmSet$areaName(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public void realmSet$subAreas(RealmList subAreas) {
        this.subAreas = subAreas;
    }
}
