package io.realm;

import com.zennevex.agent.dao.FilterItemRm;
import com.zennevex.agent.dao.StringRm;
import com.zennevex.agent.dao.UnitRm;

public interface FilterItemRmRealmProxyInterface {
    public String realmGet$area();
    public RealmList<StringRm> realmGet$communityIds();
    public boolean realmGet$isTitle();
    public RealmList<FilterItemRm> realmGet$itemRms();
    public int realmGet$itemType();
    public String realmGet$name();
    public String realmGet$subarea();
    public int realmGet$unitRmSize();
    public RealmList<UnitRm> realmGet$unitRms();
    public void realmSet$area(String value);
    public void realmSet$communityIds(RealmList<StringRm> value);
    public void realmSet$isTitle(boolean value);
    public void realmSet$itemRms(RealmList<FilterItemRm> value);
    public void realmSet$itemType(int value);
    public void realmSet$name(String value);
    public void realmSet$subarea(String value);
    public void realmSet$unitRmSize(int value);
    public void realmSet$unitRms(RealmList<UnitRm> value);
}
