/*
 * Declares getter and setter pairs for the stored key, value and uuid fields.
 */
package io.realm;

public interface UnitDetailReturnItemRmRealmProxyInterface {
    String realmGet$key();
    void realmSet$key(String value);
    String realmGet$value();
    void realmSet$value(String value);
    int realmGet$uuid();
    void realmSet$uuid(int value);
}
