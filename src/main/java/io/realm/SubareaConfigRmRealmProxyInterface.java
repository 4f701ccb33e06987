/*
 * Declares the getter and setter pairs for adCodeCity, version and areas that the proxy implements
 * and its copy helpers call through casts.
 */
package io.realm;

import com.zennevex.agent.dao.AreaInfoRm;

public interface SubareaConfigRmRealmProxyInterface {

    public String realmGet$adCodeCity();
    public void realmSet$adCodeCity(String value);
    public Integer realmGet$version();
    public void realmSet$version(Integer value);
    public RealmList<AreaInfoRm> realmGet$areas();
    public void realmSet$areas(RealmList<AreaInfoRm> value);
}
