/*
 * A Realm model holding a catalog name, an integer type and two lists of StringRm wrappers named
 * keys and values. The lists are stored and returned as given. toString reads each field through
 * its realmGet$ accessor.
 */
package com.zennevex.agent.dao;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.SortedTagsRmRealmProxyInterface;

public class SortedTagsRm implements RealmModel, SortedTagsRmRealmProxyInterface {

    public String catalog;
    /**
     * Each element is a StringRm object wrapping one string.
     */
    public RealmList<StringRm> keys;
    public Integer type;
    public RealmList<StringRm> values;

    public SortedTagsRm() {
    }

    /**
     * Going through the accessors makes a managed proxy print database values. Nulls print as
     * "null": a new instance gives SortedTagsRm{type=null, catalog='null', keys=null,
     * values=null}.
     */
    public String toString() {
        return "SortedTagsRm{type=" + this.realmGet$type() + ", catalog=\'" + this.realmGet$catalog() + '\'' + ", keys=" + this.realmGet$keys() + ", values=" + this.realmGet$values() + '}';
    }

    public String realmGet$catalog() {
        return this.catalog;
    }

    public RealmList<StringRm> realmGet$keys() {
        return this.keys;
    }

    public Integer realmGet$type() {
        return this.type;
    }

    public RealmList<StringRm> realmGet$values() {
        return this.values;
    }

    public void realmSet$catalog(String catalog) {
        this.catalog = catalog;
    }

    /**
     * This setter takes a raw RealmList, so the element type isn't checked at compile time.
     */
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
