package io.realm;

import com.zennevex.agent.dao.StringRm;

public interface FollowUpRecordNewRmRealmProxyInterface {
    public String realmGet$agentHeadPhoto();
    public String realmGet$agentId();
    public String realmGet$agentName();
    public String realmGet$content();
    public Long realmGet$createTime();
    public RealmList<StringRm> realmGet$groupIds();
    public RealmList<StringRm> realmGet$photos();
    public String realmGet$rid();
    public void realmSet$agentHeadPhoto(String value);
    public void realmSet$agentId(String value);
    public void realmSet$agentName(String value);
    public void realmSet$content(String value);
    public void realmSet$createTime(Long value);
    public void realmSet$groupIds(RealmList<StringRm> value);
    public void realmSet$photos(RealmList<StringRm> value);
    public void realmSet$rid(String value);
}
