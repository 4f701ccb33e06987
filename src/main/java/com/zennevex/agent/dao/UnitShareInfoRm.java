/*
 * Stores four text fields (title, content, url and bundleUrl) as a Realm model. They are accessed
 * through realmGet$/realmSet$ pairs that the generated proxy overrides for managed objects.
 */
package com.zennevex.agent.dao;

import io.realm.RealmModel;
import io.realm.UnitShareInfoRmRealmProxyInterface;

public class UnitShareInfoRm implements RealmModel,UnitShareInfoRmRealmProxyInterface{
    /**
     * Every field is a nullable String passed through without checks.
     */
    public String bundleUrl;
    public String title;
    public String content;
    public String url;

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public UnitShareInfoRm() {
    }

    public String realmGet$bundleUrl() {
        return this.bundleUrl;
    }

    public String realmGet$content() {
        return this.content;
    }

    public String realmGet$title() {
        return this.title;
    }

    public String realmGet$url() {
        return this.url;
    }

    public void realmSet$bundleUrl(String bundleUrl) {
        this.bundleUrl = bundleUrl;
    }

    public void realmSet$content(String content) {
        this.content = content;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public void realmSet$url(String url) {
        this.url = url;
    }
}
