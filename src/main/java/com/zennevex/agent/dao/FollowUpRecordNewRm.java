/*
 * Realm-stored follow-up record tied to an agent: the agent's id, name and head photo, the text, a
 * creation time, and two lists of StringRm holding photos and group ids. Fields are read and
 * written through the proxy accessor pairs. Unlike FollowUpRecordRm, it keeps agent details and
 * groupIds but has no updateTime.
 */
package com.zennevex.agent.dao;

import io.realm.FollowUpRecordNewRmRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmModel;

public class FollowUpRecordNewRm implements RealmModel, FollowUpRecordNewRmRealmProxyInterface {

    public String rid;
    public String agentHeadPhoto;
    public String agentId;
    public String agentName;
    public String content;
    /**
     * Boxed Long, so null marks a record stored without a creation time.
     */
    public Long createTime;
    /**
     * The setters below take a raw RealmList, so the compiler does not check the StringRm element
     * type for photos or groupIds.
     */
    public RealmList<StringRm> photos;
    public RealmList<StringRm> groupIds;

    @Override
    public String realmGet$agentHeadPhoto() {
        return agentHeadPhoto;
    }

    @Override
    public String realmGet$agentId() {
        return agentId;
    }

    @Override
    public String realmGet$agentName() {
        return agentName;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public Long realmGet$createTime() {
        return createTime;
    }

    @Override
    public RealmList realmGet$groupIds() {
        return groupIds;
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
    public void realmSet$agentHeadPhoto(String agentHeadPhoto) {
        this.agentHeadPhoto = agentHeadPhoto;
    }

    @Override
    public void realmSet$agentId(String agentId) {
        this.agentId = agentId;
    }

    @Override
    public void realmSet$agentName(String agentName) {
        this.agentName = agentName;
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
    public void realmSet$groupIds(RealmList groupIds) {
        this.groupIds = groupIds;
    }

    @Override
    public void realmSet$photos(RealmList photos) {
        this.photos = photos;
    }

    @Override
    public void realmSet$rid(String rid) {
        this.rid = rid;
    }
}
