/*
 * Declares the get and set accessors for the stringValue field.
 */
package io.realm;

public interface StringRmRealmProxyInterface {

    public String realmGet$stringValue();
    public void realmSet$stringValue(String value);
}
