/*
 * A Realm model with the same fields as SortedTagsRm: a catalog, an integer type, and keys and
 * values lists of StringRm. It is accessed only through realmGet$/realmSet$ pairs and has no
 * toString.
 */
package com.zennevex.agent.dao;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.SurroundRmRealmProxyInterface;

public class SurroundRm implements RealmModel, SurroundRmRealmProxyInterface {

    public String catalog;
    public RealmList<StringRm> keys;
    public Integer type;
    public RealmList<StringRm> values;


    public SurroundRm() {
    }

    public String realmGet$catalog() {
        return this.catalog;
    }

    /**
     * The list getters return raw RealmList types, while the fields declare StringRm elements.
     */
    public RealmList realmGet$keys() {
        return this.keys;
    }

    public Integer realmGet$type() {
        return this.type;
    }

    public RealmList realmGet$values() {
        return this.values;
    }

    public void realmSet$catalog(String catalog) {
        this.catalog = catalog;
    }

    public void realmSet$keys(RealmList keys) {
        this.keys = keys;
    }

    public void realmSet$type(Integer type) {
        this.type = type;
    }

    public void realmSet$values(RealmList values) {
        this.values = values;
    }
}
