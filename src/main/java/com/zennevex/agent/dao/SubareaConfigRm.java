/*
 * Stores per-city configuration as a Realm model: a city code that serves as primary key, a
 * version number and a list of AreaInfoRm objects. The fields are private. The public get/set
 * methods forward to the realmGet$/realmSet$ accessors, so on a managed proxy they read and write
 * the database.
 */
package com.zennevex.agent.dao;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.SubareaConfigRmRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class SubareaConfigRm implements RealmModel, SubareaConfigRmRealmProxyInterface {
    /**
     * Realm's copyToRealmOrUpdate matches existing rows on this key, so saving a config with the
     * same code replaces the earlier row.
     */
    @PrimaryKey
    private String adCodeCity;
    private Integer version;
    private RealmList<AreaInfoRm> areas;

    public String getAdCodeCity() {
        return this.realmGet$adCodeCity();
    }

    public void setAdCodeCity(String adCodeCity) {
        this.realmSet$adCodeCity(adCodeCity);
    }

    public Integer getVersion() {
        return this.realmGet$version();
    }

    public void setVersion(Integer version) {
        this.realmSet$version(version);
    }

    public RealmList<AreaInfoRm> getAreas() {
        return this.realmGet$areas();
    }

    public void setAreas(RealmList<AreaInfoRm> areas) {
        this.realmSet$areas(areas);
    }

    public String realmGet$adCodeCity() {
        return this.adCodeCity;
    }

    /**
     * This accessor returns a raw RealmList; getAreas is what gives it its AreaInfoRm element
     * type.
     */
    public RealmList realmGet$areas() {
        return this.areas;
    }

    public Integer realmGet$version() {
        return this.version;
    }

    public void realmSet$adCodeCity(String adCodeCity) {
        this.adCodeCity = adCodeCity;
    }

    public void realmSet$areas(RealmList areas) {
        this.areas = areas;
    }

    public void realmSet$version(Integer version) {
        this.version = version;
    }
}
