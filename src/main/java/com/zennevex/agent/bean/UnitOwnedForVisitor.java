/*
 * Holds the per-listing data one agent owns: tags, prices, unit type, cover picture index, layout,
 * photos, timestamps and sale state. Two positional constructors share the same first twelve
 * parameters, and only the longer one also sets rentPrice and unitType. Prices are primitive
 * doubles that read 0.0 when unset, while unitType is boxed and reads null. makeTopTime is a
 * String, unlike the int time fields, so it cannot be ordered against them without conversion.
 */
package com.zennevex.agent.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class UnitOwnedForVisitor implements Serializable {
    private ArrayList<String> featureTags;
    /**
     * Primitive doubles, so an unpriced listing reads 0.0 rather than null.
     */
    private double price;
    private double dealPrice;
    private double rentPrice;
    /**
     * Boxed, unlike the prices, so it is null on any instance built by the shorter constructor or
     * the no-arg one.
     */
    private Integer unitType;
    private int coverPicId;
    private String curLayout;

    private int truephoto; // 是否是实拍：0=表示不是实拍，1=表示是实拍

    private ArrayList<UnitPhoto> photos;
    private int uploadTime;
    private int modifyTime;
    private int stateModifyTime;
    /**
     * Stored as text while the other times are ints, so any comparison with uploadTime or
     * modifyTime needs a conversion first.
     */
    private String makeTopTime;

    /**
     * 状态取值为：0:待上架 1:在售 2:已卖出
     */
    private int state;

    public UnitOwnedForVisitor() {

    }

    /**
     * Sets everything except rentPrice and unitType, which stay 0.0 and null.
     */
    public UnitOwnedForVisitor(ArrayList<String> featureTags, double price, int coverPicId, String curLayout, String makeTopTime,
                               int truePhoto, ArrayList<UnitPhoto> photos, int uploadTime, int modifyTime, int stateModifyTime, double dealPrice, int state) {
        this.featureTags = featureTags;
        this.price = price;
        this.coverPicId = coverPicId;
        this.curLayout = curLayout;
        this.makeTopTime = makeTopTime;

        this.truephoto = truePhoto;
        this.photos = photos;
        this.uploadTime = uploadTime;
        this.modifyTime = modifyTime;
        this.stateModifyTime = stateModifyTime;
        this.dealPrice = dealPrice;
        this.state = state;
    }


    /**
     * Same assignments as the shorter constructor, plus rentPrice and unitType at the end.
     */
    public UnitOwnedForVisitor(ArrayList<String> featureTags, double price, int coverPicId, String curLayout, String makeTopTime,
                               int truePhoto, ArrayList<UnitPhoto> photos, int uploadTime, int modifyTime, int stateModifyTime, double dealPrice, int state, Double rentPrice, Integer unitType) {
        this.featureTags = featureTags;
        this.price = price;
        this.coverPicId = coverPicId;
        this.curLayout = curLayout;
        this.makeTopTime = makeTopTime;

        this.truephoto = truePhoto;
        this.photos = photos;
        this.uploadTime = uploadTime;
        this.modifyTime = modifyTime;
        this.stateModifyTime = stateModifyTime;
        this.dealPrice = dealPrice;
        this.state = state;

        // The Double argument is unboxed into the primitive field on this assignment.
        this.rentPrice = rentPrice;
        this.unitType = unitType;

    }

    public ArrayList<String> getFeatureTags() {
        return featureTags;
    }

    public void setFeatureTags(ArrayList<String> featureTags) {
        this.featureTags = featureTags;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCoverPicId() {
        return coverPicId;
    }


    public void setCoverPicId(int coverPicId) {
        this.coverPicId = coverPicId;
    }

    public String getCurLayout() {
        return curLayout;
    }

    public void setCurLayout(String curLayout) {
        this.curLayout = curLayout;
    }

    public int getTruephoto() {
        return truephoto;
    }

    public void setTruephoto(int truephoto) {
        this.truephoto = truephoto;
    }

    public ArrayList<UnitPhoto> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<UnitPhoto> photos) {
        this.photos = photos;
    }

    public int getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(int uploadTime) {
        this.uploadTime = uploadTime;
    }

    public int getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(int modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getStateModifyTime() {
        return stateModifyTime;
    }

    public void setStateModifyTime(int stateModifyTime) {
        this.stateModifyTime = stateModifyTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMakeTopTime() {
        return makeTopTime;
    }

    public void setMakeTopTime(String makeTopTime) {
        this.makeTopTime = makeTopTime;
    }

    public double getDealPrice() {
        return dealPrice;
    }

    public void setDealPrice(double dealPrice) {
        this.dealPrice = dealPrice;
    }

    /**
     * Returns the primitive field, so callers get 0.0 for a listing whose rent price was never
     * set.
     */
    public double getRentPrice() {
        return rentPrice;
    }

    public void setRentPrice(double rentPrice) {
        this.rentPrice = rentPrice;
    }

    public Integer getUnitType() {
        return unitType;
    }

    /**
     * Accepts null, which restores the same "unset" state the shorter constructor leaves.
     */
    public void setUnitType(Integer unitType) {
        this.unitType = unitType;
    }
}
