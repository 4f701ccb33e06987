/*
 * A Realm model pairing a key string and a value string with an int uuid, read and written through
 * realmGet$/realmSet$ pairs.
 */
package com.zennevex.agent.dao;

import io.realm.RealmModel;
import io.realm.UnitDetailReturnItemRmRealmProxyInterface;

public class UnitDetailReturnItemRm implements RealmModel, UnitDetailReturnItemRmRealmProxyInterface{
    /**
     * This is a primitive int, so it starts at 0 on a new instance and can never be null.
     */
    public int uuid;
    public String value;
    public String key;

    public UnitDetailReturnItemRm() {
    }

    public String realmGet$key() {
        return this.key;
    }

    public int realmGet$uuid() {
        return this.uuid;
    }

    public String realmGet$value() {
        return this.value;
    }

    public void realmSet$key(String key) {
        this.key = key;
    }

    public void realmSet$uuid(int uuid) {
        this.uuid = uuid;
    }

    public void realmSet$value(String value) {
        this.value = value;
    }
}
