/*
 * Stores camera make, model, software, orientation and a date-time value for a photo as a Realm
 * model. Values are read and written through realmGet$/realmSet$ pairs that pass them through
 * unchanged.
 */
package com.zennevex.agent.dao;

import io.realm.PhotoTiffRmRealmProxyInterface;
import io.realm.RealmModel;

public class PhotoTiffRm implements PhotoTiffRmRealmProxyInterface, RealmModel {
    public String make;
    public String model;
    public String software;
    /**
     * These fields are boxed, so orientation and dateTime can be null; the setters do no range
     * checks.
     */
    public Integer orientation;
    public Long dateTime;

    /**
     * This public no-argument constructor is what Realm uses to create instances.
     */
    public PhotoTiffRm() {
    }

    public Long realmGet$dateTime() {
        return this.dateTime;
    }

    public String realmGet$make() {
        return this.make;
    }

    public String realmGet$model() {
        return this.model;
    }

    public Integer realmGet$orientation() {
        return this.orientation;
    }

    public String realmGet$software() {
        return this.software;
    }

    public void realmSet$dateTime(Long dateTime) {
        this.dateTime = dateTime;
    }

    public void realmSet$make(String make) {
        this.make = make;
    }

    public void realmSet$model(String model) {
        this.model = model;
    }

    public void realmSet$orientation(Integer orientation) {
        this.orientation = orientation;
    }

    public void realmSet$software(String software) {
        this.software = software;
    }
}
