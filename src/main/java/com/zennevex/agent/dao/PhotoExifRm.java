/*
 * Realm-stored group of three linked objects, a PhotoIfdRm, a PhotoGPSRm and a PhotoTiffRm, each
 * read and set through the proxy accessor pairs.
 */
package com.zennevex.agent.dao;

import io.realm.PhotoExifRmRealmProxyInterface;
import io.realm.RealmModel;

public class PhotoExifRm implements PhotoExifRmRealmProxyInterface, RealmModel {

    /**
     * Each link may be null on its own; setting one replaces only that link and leaves the other
     * two untouched.
     */
    public PhotoIfdRm photoIfd;
    public PhotoGPSRm photoGPS;
    public PhotoTiffRm photoTiff;

    @Override
    public PhotoGPSRm realmGet$photoGPS() {
        return photoGPS;
    }

    @Override
    public PhotoIfdRm realmGet$photoIfd() {
        return photoIfd;
    }

    @Override
    public PhotoTiffRm realmGet$photoTiff() {
        return photoTiff;
    }

    @Override
    public void realmSet$photoGPS(PhotoGPSRm photoGPS) {
        this.photoGPS = photoGPS;
    }

    @Override
    public void realmSet$photoIfd(PhotoIfdRm photoIfd) {
        this.photoIfd = photoIfd;
    }

    @Override
    public void realmSet$photoTiff(PhotoTiffRm photoTiff) {
        this.photoTiff = photoTiff;
    }
}
