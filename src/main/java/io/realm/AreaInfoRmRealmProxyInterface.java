package io.realm;

import com.zennevex.agent.dao.StringRm;

public interface AreaInfoRmRealmProxyInterface {
    public String realmGet$areaCode();
    public String realmGet$areaCodeAlias();
    public String realmGet$areaName();
    public RealmList<StringRm> realmGet$subAreas();
    public void realmSet$areaCode(String value);
    public void realmSet$areaCodeAlias(String value);
    public void realmSet$areaName(String value);
    public void realmSet$subAreas(RealmList<StringRm> value);
}
