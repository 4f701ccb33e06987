package io.realm;

public interface EditjsonExtInfoRmRealmProxyInterface {
    public String realmGet$name();
    public String realmGet$value();
    public void realmSet$name(String value);
    public void realmSet$value(String value);
}
