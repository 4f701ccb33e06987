package io.realm;

public interface ConversationMessageActionRmRealmProxyInterface {
    public String realmGet$name();
    public String realmGet$url();
    public void realmSet$name(String value);
    public void realmSet$url(String value);
}
