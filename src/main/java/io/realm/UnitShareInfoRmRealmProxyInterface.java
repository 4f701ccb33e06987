package io.realm;

public interface UnitShareInfoRmRealmProxyInterface {
    public String realmGet$bundleUrl();
    public String realmGet$content();
    public String realmGet$title();
    public String realmGet$url();
    public void realmSet$bundleUrl(String value);
    public void realmSet$content(String value);
    public void realmSet$title(String value);
    public void realmSet$url(String value);
}
