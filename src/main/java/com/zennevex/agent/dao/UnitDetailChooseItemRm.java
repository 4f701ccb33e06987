/*
 * A Realm model holding four int identifiers and a list of StringRm values, accessed through
 * realmGet$/realmSet$ pairs.
 */
package com.zennevex.agent.dao;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.UnitDetailChooseItemRmRealmProxyInterface;

public class UnitDetailChooseItemRm implements RealmModel,UnitDetailChooseItemRmRealmProxyInterface{
    /**
     * The int fields are primitive, so they default to 0 and can't be null; a stored 0 cannot be
     * told apart from an unset value.
     */
    public int uuid;
    public int rootUuid;
    public int uid;
    public int unitType;
    /**
     * This is a Realm list of StringRm wrappers; its setter takes a raw RealmList.
     */
    public RealmList<StringRm> value;

    public int realmGet$rootUuid() {
        return this.rootUuid;
    }

    public int realmGet$uid() {
        return this.uid;
    }

    public int realmGet$unitType() {
        return this.unitType;
    }

    public int realmGet$uuid() {
        return this.uuid;
    }

    public RealmList realmGet$value() {
        return this.value;
    }

    public void realmSet$rootUuid(int rootUuid) {
        this.rootUuid = rootUuid;
    }

    public void realmSet$uid(int uid) {
        this.uid = uid;
    }

    public void realmSet$unitType(int unitType) {
        this.unitType = unitType;
    }

    public void realmSet$uuid(int uuid) {
        this.uuid = uuid;
    }

    public void realmSet$value(RealmList value) {
        this.value = value;
    }
}
