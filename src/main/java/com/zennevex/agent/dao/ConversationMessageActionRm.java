/*
 * Realm-stored name and url pair for a message action, read and written through the proxy accessor
 * pairs. It has no key of its own, so it is reached by links from another object, such as
 * ConversationMessageRm.action.
 */
package com.zennevex.agent.dao;

import io.realm.ConversationMessageActionRmRealmProxyInterface;
import io.realm.RealmModel;

/**
 * 行动
 */
public class ConversationMessageActionRm implements RealmModel,ConversationMessageActionRmRealmProxyInterface {

    public String name;
    public String url;

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }
}
