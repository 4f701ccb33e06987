/*
 * Accessor pairs for the six ChatUserInfoRm fields. state is a boxed Integer, so it can hold null;
 * the other five fields are strings.
 */
package io.realm;

public interface ChatUserInfoRmRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public Integer realmGet$state();
    public void realmSet$state(Integer value);
}
