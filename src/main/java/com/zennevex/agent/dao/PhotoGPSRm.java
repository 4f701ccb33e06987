/*
 * Holds a set of GPS-related photo metadata values, all as strings, in a Realm model object. Realm
 * reads and writes it through the realmGet$ and realmSet$ accessor pairs from
 * PhotoGPSRmRealmProxyInterface. On an unmanaged instance each accessor just reads or assigns its
 * public field. For an object managed by a Realm, the generated proxy subclass overrides the
 * accessors so they go to the database instead. No accessor parses, validates or converts a value,
 * so whatever text a caller stores comes back unchanged.
 */
package com.zennevex.agent.dao;

import io.realm.PhotoGPSRmRealmProxyInterface;
import io.realm.RealmModel;

/**
 * There is no explicit constructor, so Java supplies the public no-argument one that Realm needs
 * to create instances.
 */
public class PhotoGPSRm implements PhotoGPSRmRealmProxyInterface, RealmModel {
    /**
     * Every field is a nullable String, so numeric readings such as altitude or speed are kept as
     * text, in whatever format the writer chose.
     */
    public String gPSAltitude;
    public String gPSAltitudeRef;
    public String gPSDateStamp;
    public String gPSDestBearing;
    public String gPSDestBearingRef;
    public String gPSHPositioningError;
    public String gPSImgDirection;
    public String gPSImgDirectionRef;
    public String gPSLatitude;
    public String gPSLatitudeRef;
    /**
     * The value fields and their matching Ref fields are set independently; nothing here keeps a
     * value and its Ref consistent with each other.
     */
    public String gPSLongitude;
    public String gPSLongitudeRef;
    public String gPSSpeed;
    public String gPSSpeedRef;
    public String gPSTimeStamp;

    /**
     * Code that may hold a managed object should read through these getters rather than the public
     * fields, because only the accessors are redirected by the Realm proxy.
     */
    public String realmGet$gPSAltitude() {
        return this.gPSAltitude;
    }

    public String realmGet$gPSAltitudeRef() {
        return this.gPSAltitudeRef;
    }

    public String realmGet$gPSDateStamp() {
        return this.gPSDateStamp;
    }

    public String realmGet$gPSDestBearing() {
        return this.gPSDestBearing;
    }

    public String realmGet$gPSDestBearingRef() {
        return this.gPSDestBearingRef;
    }

    public String realmGet$gPSHPositioningError() {
        return this.gPSHPositioningError;
    }

    public String realmGet$gPSImgDirection() {
        return this.gPSImgDirection;
    }

    public String realmGet$gPSImgDirectionRef() {
        return this.gPSImgDirectionRef;
    }

    public String realmGet$gPSLatitude() {
        return this.gPSLatitude;
    }

    public String realmGet$gPSLatitudeRef() {
        return this.gPSLatitudeRef;
    }

    public String realmGet$gPSLongitude() {
        return this.gPSLongitude;
    }

    public String realmGet$gPSLongitudeRef() {
        return this.gPSLongitudeRef;
    }

    public String realmGet$gPSSpeed() {
        return this.gPSSpeed;
    }

    public String realmGet$gPSSpeedRef() {
        return this.gPSSpeedRef;
    }

    public String realmGet$gPSTimeStamp() {
        return this.gPSTimeStamp;
    }

    /**
     * Each setter assigns its argument as is, with no checks.
     */
    public void realmSet$gPSAltitude(String gPSAltitude) {
        this.gPSAltitude = gPSAltitude;
    }

    public void realmSet$gPSAltitudeRef(String gPSAltitudeRef) {
        this.gPSAltitudeRef = gPSAltitudeRef;
    }

    public void realmSet$gPSDateStamp(String gPSDateStamp) {
        this.gPSDateStamp = gPSDateStamp;
    }

    public void realmSet$gPSDestBearing(String gPSDestBearing) {
        this.gPSDestBearing = gPSDestBearing;
    }

    public void realmSet$gPSDestBearingRef(String gPSDestBearingRef) {
        this.gPSDestBearingRef = gPSDestBearingRef;
    }

    public void realmSet$gPSHPositioningError(String gPSHPositioningError) {
        this.gPSHPositioningError = gPSHPositioningError;
    }

    public void realmSet$gPSImgDirection(String gPSImgDirection) {
        this.gPSImgDirection = gPSImgDirection;
    }

    public void realmSet$gPSImgDirectionRef(String gPSImgDirectionRef) {
        this.gPSImgDirectionRef = gPSImgDirectionRef;
    }

    public void realmSet$gPSLatitude(String gPSLatitude) {
        this.gPSLatitude = gPSLatitude;
    }

    public void realmSet$gPSLatitudeRef(String gPSLatitudeRef) {
        this.gPSLatitudeRef = gPSLatitudeRef;
    }

    public void realmSet$gPSLongitude(String gPSLongitude) {
        this.gPSLongitude = gPSLongitude;
    }

    public void realmSet$gPSLongitudeRef(String gPSLongitudeRef) {
        this.gPSLongitudeRef = gPSLongitudeRef;
    }

    public void realmSet$gPSSpeed(String gPSSpeed) {
        this.gPSSpeed = gPSSpeed;
    }

    public void realmSet$gPSSpeedRef(String gPSSpeedRef) {
        this.gPSSpeedRef = gPSSpeedRef;
    }

    /**
     * Passing null clears the stored value.
     */
    public void realmSet$gPSTimeStamp(String gPSTimeStamp) {
        this.gPSTimeStamp = gPSTimeStamp;
    }
}
