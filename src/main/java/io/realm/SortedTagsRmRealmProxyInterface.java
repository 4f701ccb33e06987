package io.realm;

import com.zennevex.agent.dao.StringRm;

/**
 * Accessors for SortedTagsRm fields. type is a boxed Integer, so it can be null.
 */
public interface SortedTagsRmRealmProxyInterface {
    public String realmGet$catalog();
    public void realmSet$catalog(String value);
    public RealmList<StringRm> realmGet$keys();
    public void realmSet$keys(RealmList<StringRm> value);
    public RealmList<StringRm> realmGet$values();
    public void realmSet$values(RealmList<StringRm> value);
    public Integer realmGet$type();
    public void realmSet$type(Integer value);
}
