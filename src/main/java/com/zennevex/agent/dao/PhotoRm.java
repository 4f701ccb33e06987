/*
 * Describes one photo as a Realm model: local path, URL, tag, timestamps, size, raw EXIF text and
 * a link to a PhotoExifRm object. Values pass only through the realmGet$/realmSet$ pairs, which
 * Realm's proxy overrides for managed objects. No method derives one field from another.
 */
package com.zennevex.agent.dao;

import io.realm.PhotoRmRealmProxyInterface;
import io.realm.RealmModel;

public class PhotoRm implements PhotoRmRealmProxyInterface, RealmModel {
    /**
     * Both this exif string and the photoExif link are stored; setting one does not update the
     * other.
     */
    public String exif;
    public String tag;
    public String localPath;
    public Long createTime;
    public Long lastModifyTime;
    public Long size;
    /**
     * This is a link to another Realm model, so copying a photo into a Realm also copies the
     * linked object.
     */
    public PhotoExifRm photoExif;
    public String url;
    /**
     * This is a primitive int, so it can't be null, and an object made by the constructor starts
     * at 0.
     */
    public int truePhoto = 0;

    public PhotoRm() {
    }

    public Long realmGet$createTime() {
        return this.createTime;
    }

    public String realmGet$exif() {
        return this.exif;
    }

    public Long realmGet$lastModifyTime() {
        return this.lastModifyTime;
    }

    public String realmGet$localPath() {
        return this.localPath;
    }

    public PhotoExifRm realmGet$photoExif() {
        return this.photoExif;
    }

    public Long realmGet$size() {
        return this.size;
    }

    public String realmGet$tag() {
        return this.tag;
    }

    public int realmGet$truePhoto() {
        return this.truePhoto;
    }

    public String realmGet$url() {
        return this.url;
    }

    public void realmSet$createTime(Long createTime) {
        this.createTime = createTime;
    }

    public void realmSet$exif(String exif) {
        this.exif = exif;
    }

    public void realmSet$lastModifyTime(Long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public void realmSet$localPath(String localPath) {
        this.localPath = localPath;
    }

    public void realmSet$photoExif(PhotoExifRm photoExif) {
        this.photoExif = photoExif;
    }

    public void realmSet$size(Long size) {
        this.size = size;
    }

    public void realmSet$tag(String tag) {
        this.tag = tag;
    }

    public void realmSet$truePhoto(int truePhoto) {
        this.truePhoto = truePhoto;
    }

    public void realmSet$url(String url) {
        this.url = url;
    }
}
