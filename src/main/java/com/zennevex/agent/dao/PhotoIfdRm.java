/*
 * Stores image pixel dimensions, an original capture time and lens text for a photo as a Realm
 * model. Values go through realmGet$/realmSet$ pairs, which Realm's generated proxy overrides for
 * managed objects.
 */
package com.zennevex.agent.dao;

import io.realm.PhotoIfdRmRealmProxyInterface;
import io.realm.RealmModel;

public class PhotoIfdRm implements PhotoIfdRmRealmProxyInterface, RealmModel{
    /**
     * Boxed Integer and Long types let each value be null when it is unknown, which a primitive
     * int could not.
     */
    public Integer pixelXDimension;
    public Integer pixelYDimension;
    public Long dateTimeOriginal;
    public String lensMake;
    public String lensModel;

    /**
     * Realm needs a public no-argument constructor to build instances.
     */
    public PhotoIfdRm() {
    }

    public Long realmGet$dateTimeOriginal() {
        return this.dateTimeOriginal;
    }

    public String realmGet$lensMake() {
        return this.lensMake;
    }

    public String realmGet$lensModel() {
        return this.lensModel;
    }

    public Integer realmGet$pixelXDimension() {
        return this.pixelXDimension;
    }

    public Integer realmGet$pixelYDimension() {
        return this.pixelYDimension;
    }

    public void realmSet$dateTimeOriginal(Long dateTimeOriginal) {
        this.dateTimeOriginal = dateTimeOriginal;
    }

    public void realmSet$lensMake(String lensMake) {
        this.lensMake = lensMake;
    }

    public void realmSet$lensModel(String lensModel) {
        this.lensModel = lensModel;
    }

    public void realmSet$pixelXDimension(Integer pixelXDimension) {
        this.pixelXDimension = pixelXDimension;
    }

    public void realmSet$pixelYDimension(Integer pixelYDimension) {
        this.pixelYDimension = pixelYDimension;
    }
}
