/*
 * Wraps a single nullable string in a Realm model so that it can be an element of a RealmList, as
 * SortedTagsRm and SurroundRm use it.
 */
package com.zennevex.agent.dao;

import io.realm.RealmModel;
import io.realm.StringRmRealmProxyInterface;

public class StringRm implements RealmModel, StringRmRealmProxyInterface {
    public String stringValue;

    public StringRm() {
    }

    public String realmGet$stringValue() {
        return this.stringValue;
    }

    public void realmSet$stringValue(String stringValue) {
        this.stringValue = stringValue;
    }
}
