/*
 * Accessor contract implemented by the proxy bf, whose copy routines also cast plain SurroundRm
 * objects to it: get/set pairs for type, catalog and the two StringRm lists keys and values.
 */
package io.realm;

import com.zennevex.agent.dao.StringRm;

public interface SurroundRmRealmProxyInterface {
    public Integer realmGet$type();
    public void realmSet$type(Integer value);
    public String realmGet$catalog();
    public void realmSet$catalog(String value);
    public RealmList<com.zennevex.agent.dao.StringRm> realmGet$keys();
    public void realmSet$keys(RealmList<com.zennevex.agent.dao.StringRm> value);
    public RealmList<com.zennevex.agent.dao.StringRm> realmGet$values();
    public void realmSet$values(RealmList<com.zennevex.agent.dao.StringRm> value);
}
