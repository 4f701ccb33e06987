/*
 * Realm model for a chat user's profile, keyed by id, with name, avatar, phone, url and a nullable
 * state. Each setter returns this so calls chain, e.g. new
 * ChatUserInfoRm().setUserId(uid).setName(name). Getters and setters go through the
 * realmGet$/realmSet$ methods of the proxy interface rather than the fields. The migration creates
 * this class's schema in createChatUserInfoSchema and adds state later, in step 14.
 */
package com.zennevex.agent.dao;

import io.realm.ChatUserInfoRmRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;

public class ChatUserInfoRm implements RealmModel, ChatUserInfoRmRealmProxyInterface {
    /**
     * Holds the primary key field name; the migration uses it when it creates the id column.
     */
    public static final String ID = "id";
    @PrimaryKey
    private String id;

    private String name;
    private String avatar;
    private String phone;
    private String url;
    /**
     * Boxed so it can hold null, matching the Integer column the migration adds.
     */
    private Integer state;

    /**
     * getUserId and setUserId read and write the id field.
     */
    public String getUserId() {
        return realmGet$id();
    }

    public ChatUserInfoRm setUserId(String userId) {
        realmSet$id(userId);
        return this;
    }

    public String getName() {
        return realmGet$name();
    }

    public ChatUserInfoRm setName(String name) {
        realmSet$name(name);
        return this;
    }

    public String getAvatar() {
        return realmGet$avatar();
    }

    public ChatUserInfoRm setAvatar(String avatar) {
        realmSet$avatar(avatar);
        return this;
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public ChatUserInfoRm setPhone(String phone) {
        realmSet$phone(phone);
        return this;
    }

    public String getUrl() {
        return realmGet$url();
    }

    public ChatUserInfoRm setUrl(String url) {
        realmSet$url(url);
        return this;
    }

    public Integer getState() {
        return realmGet$state();
    }

    public ChatUserInfoRm setState(Integer state) {
        realmSet$state(state);
        return this;
    }

    @Override
    public String realmGet$avatar() {
        return avatar;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public Integer realmGet$state() {
        return state;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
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
    public void realmSet$state(Integer state) {
        this.state = state;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }
}
