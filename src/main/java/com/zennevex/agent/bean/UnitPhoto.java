/*
 * Describes one listing photo: its tag, remote url and local path, EXIF data as text and as a
 * parsed object, size, real-photo flag, md5 and two timestamps. The constructors set only tag,
 * url, exif, size and, in one overload, the parsed EXIF. truePhoto, localPath, md5 and the
 * timestamps stay at 0 or null until set.
 */
package com.zennevex.agent.bean;

import java.io.Serializable;

public class UnitPhoto implements Serializable {
    private String tag;
    private String url;
    private String exif;

    private int truePhoto;  // 0:普通房源图片  1：实拍

    private String localPath;
    private int size; //byte
    private PhotoExifInfo photoExif;
    private String md5; //服务器生成滴

    /**
     * Public boxed timestamps with no accessors; both stay null unless assigned directly.
     */
    public  Long createTime;
    public  Long lastModifyTime;

    public UnitPhoto() {

    }

    /**
     * Leaves photoExif null, so code reading getPhotoExif must handle photos built through this
     * overload.
     */
    public UnitPhoto(String tag, String url, String exif, int size) {
        this.tag = tag;
        this.url = url;
        this.exif = exif;
        this.size = size;
    }

    /**
     * Same as the four-argument form, with the parsed EXIF object also stored.
     */
    public UnitPhoto(String tag, String url, String exif, int size, PhotoExifInfo photoExif) {
        this.tag = tag;
        this.url = url;
        this.exif = exif;
        this.size = size;
        this.photoExif = photoExif;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExif() {
        return exif;
    }

    public void setExif(String exif) {
        this.exif = exif;
    }

    public PhotoExifInfo getPhotoExif() {
        return photoExif;
    }

    public void setPhotoExif(PhotoExifInfo photoExif) {
        this.photoExif = photoExif;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getTruePhoto() {
        return truePhoto;
    }

    public void setTruePhoto(int truePhoto) {
        this.truePhoto = truePhoto;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * Prints the paths, EXIF, size and timestamps but leaves out truePhoto and md5.
     */
    @Override
    public String toString() {
        return "UnitPhoto{" +
                "tag='" + tag + '\'' +
                ", url='" + url + '\'' +
                ", localPath='" + localPath + '\'' +
                ", exif='" + exif + '\'' +
                ", size=" + size +
                ", photoExif=" + photoExif +
                ", createTime=" + createTime +
                ", lastModifyTime=" + lastModifyTime +
                '}';
    }
}
