package io.realm;

import com.zennevex.agent.dao.StringRm;

public interface FollowUpRecordRmRealmProxyInterface {
    public String realmGet$content();
    public Long realmGet$createTime();
    public RealmList<StringRm> realmGet$photos();
    public String realmGet$rid();
    public Long realmGet$updateTime();
    public void realmSet$content(String value);
    public void realmSet$createTime(Long value);
    public void realmSet$photos(RealmList<StringRm> value);
    public void realmSet$rid(String value);
    public void realmSet$updateTime(Long value);
}
