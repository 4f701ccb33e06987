/*
 * Realm-stored pair of name and value strings, accessed through the proxy accessor pairs.
 */
package com.zennevex.agent.dao;

import io.realm.EditjsonExtInfoRmRealmProxyInterface;
import io.realm.RealmModel;

/**
 * 额外信息
 */
public class EditjsonExtInfoRm implements RealmModel,EditjsonExtInfoRmRealmProxyInterface {

    public String name;
    public String value;

    /**
     * Realm needs a public no-argument constructor to build instances, so this one must stay if
     * other constructors are added.
     */
    public EditjsonExtInfoRm() {
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
