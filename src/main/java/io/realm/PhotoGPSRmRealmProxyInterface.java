/*
 * Declares a getter and a setter for each of fifteen GPS-related fields, so an implementing class
 * can route reads and writes of them through its own storage. Every value is a String,
 * numeric-looking ones such as altitude and speed included, so no parsing happens at this level.
 */
package io.realm;

/**
 * Each realmGet$ method is followed by its realmSet$ partner, and both use the same field name
 * after the dollar sign.
 */
public interface PhotoGPSRmRealmProxyInterface {
    String realmGet$gPSLatitude();
    void realmSet$gPSLatitude(String value);
    String realmGet$gPSLatitudeRef();
    void realmSet$gPSLatitudeRef(String value);
    String realmGet$gPSLongitude();
    void realmSet$gPSLongitude(String value);
    String realmGet$gPSLongitudeRef();
    void realmSet$gPSLongitudeRef(String value);
    String realmGet$gPSAltitude();
    void realmSet$gPSAltitude(String value);
    String realmGet$gPSAltitudeRef();
    void realmSet$gPSAltitudeRef(String value);
    String realmGet$gPSTimeStamp();
    void realmSet$gPSTimeStamp(String value);
    String realmGet$gPSDateStamp();
    void realmSet$gPSDateStamp(String value);
    String realmGet$gPSSpeedRef();
    void realmSet$gPSSpeedRef(String value);
    String realmGet$gPSSpeed();
    void realmSet$gPSSpeed(String value);
    String realmGet$gPSImgDirectionRef();
    void realmSet$gPSImgDirectionRef(String value);
    String realmGet$gPSImgDirection();
    void realmSet$gPSImgDirection(String value);
    String realmGet$gPSHPositioningError();
    void realmSet$gPSHPositioningError(String value);
    String realmGet$gPSDestBearingRef();
    void realmSet$gPSDestBearingRef(String value);
    String realmGet$gPSDestBearing();
    void realmSet$gPSDestBearing(String value);
}
