/*
 * Realm-stored follow-up record with text, creation and update times and a list of StringRm
 * photos, accessed through the proxy accessor pairs. It carries no agent fields and no primary
 * key.
 */
package com.zennevex.agent.dao;

import io.realm.FollowUpRecordRmRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmModel;

/**
 * 跟进记录RealmModel
 */
public class FollowUpRecordRm implements FollowUpRecordRmRealmProxyInterface,RealmModel {
    public String rid;
    public String content;
    /**
     * Both times are boxed Longs, so either may be null, and nothing here orders updateTime after
     * createTime.
     */
    public Long createTime;
    public Long updateTime;
    /**
     * realmSet$photos takes a raw RealmList, so the compiler does not check the element type.
     */
    public RealmList<StringRm> photos;

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public Long realmGet$createTime() {
        return createTime;
    }

    @Override
    public RealmList realmGet$photos() {
        return photos;
    }

    @Override
    public String realmGet$rid() {
        return rid;
    }

    @Override
    public Long realmGet$updateTime() {
        return updateTime;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$createTime(Long createTime) {
        this.createTime = createTime;
    }

    @Override
    public void realmSet$photos(RealmList photos) {
        this.photos = photos;
    }

    @Override
    public void realmSet$rid(String rid) {
        this.rid = rid;
    }

    @Override
    public void realmSet$updateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
