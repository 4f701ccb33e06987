/*
 * Realm-stored address-book entry of name, wxid and phone, each a nullable String reached through
 * the proxy interface's get and set pairs. There is no @PrimaryKey, so Realm allows several
 * entries with identical values.
 */
package com.zennevex.agent.dao;

import io.realm.ContactsRmRealmProxyInterface;
import io.realm.RealmModel;

/**
 * 我的通讯录
 */
public class ContactsRm implements RealmModel,ContactsRmRealmProxyInterface {

    public String name;
    public String wxid;
    public String phone;

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public String realmGet$wxid() {
        return wxid;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public void realmSet$wxid(String wxid) {
        this.wxid = wxid;
    }
}
