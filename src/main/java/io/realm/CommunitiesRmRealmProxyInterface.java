package io.realm;

import com.zennevex.agent.dao.SortedTagsRm;

/**
 * One getter and setter pair per field. lng, lat and privateState are boxed, so each can hold
 * null. detail, school and surround each take a RealmList of SortedTagsRm, not a single object.
 */
public interface CommunitiesRmRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$cityAdcode();
    public void realmSet$cityAdcode(String value);
    public String realmGet$cityName();
    public void realmSet$cityName(String value);
    public String realmGet$area();
    public void realmSet$area(String value);
    public String realmGet$subarea();
    public void realmSet$subarea(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public Double realmGet$lng();
    public void realmSet$lng(Double value);
    public Double realmGet$lat();
    public void realmSet$lat(Double value);
    public Integer realmGet$privateState();
    public void realmSet$privateState(Integer value);
    public String realmGet$pic();
    public void realmSet$pic(String value);
    public RealmList<SortedTagsRm> realmGet$detail();
    public void realmSet$detail(RealmList<SortedTagsRm> value);
    public RealmList<SortedTagsRm> realmGet$school();
    public void realmSet$school(RealmList<SortedTagsRm> value);
    public RealmList<SortedTagsRm> realmGet$surround();
    public void realmSet$surround(RealmList<SortedTagsRm> value);
}
