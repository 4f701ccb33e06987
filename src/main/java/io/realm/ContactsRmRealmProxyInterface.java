package io.realm;

public interface ContactsRmRealmProxyInterface {
    public String realmGet$name();
    public String realmGet$phone();
    public String realmGet$wxid();
    public void realmSet$name(String value);
    public void realmSet$phone(String value);
    public void realmSet$wxid(String value);
}
