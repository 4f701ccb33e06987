/*
 * Realm-persisted record of one residential community: its id, name, city code and name, district
 * and business area, address, coordinates, an image field, a state code and three lists of
 * SortedTagsRm. Every field is read and written through the realmGet$/realmSet$ pairs that
 * implement the generated proxy interface. When Realm manages an instance, its proxy subclass
 * overrides these pairs to reach the database, which is why toString calls them instead of
 * touching the fields.
 */
package com.zennevex.agent.dao;

import io.realm.CommunitiesRmRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;

/**
 * 小区
 */
public class CommunitiesRm implements RealmModel,CommunitiesRmRealmProxyInterface {

    /**
     * Primary key: Realm keeps at most one stored community per id value, and a plain insert with
     * an id already stored is rejected.
     */
    @PrimaryKey
    public String id;//小区id
    public String name;//小区名字
    public String cityAdcode;//城市ADCode
    public String cityName;//城市名字
    public String area;//区域
    public String subarea;//商圈

    public String address;//地址
    /**
     * Boxed Double, so lng and lat may each be null when no position is known, unlike a primitive
     * double, which Realm would store as required.
     */
    public Double lng;//位置信息
    public Double lat;

    public String pic;
    /**
     * Boxed Integer, so null is a storable value distinct from 0.
     */
    public Integer privateState;
    /**
     * Each of the three lists links to separate SortedTagsRm objects; on an unmanaged instance
     * they stay null until a setter assigns them.
     */
    public RealmList<SortedTagsRm> surround;//周边
    public RealmList<SortedTagsRm> school;//学校名字
    public RealmList<SortedTagsRm> detail;

    @Override
    public String toString() {
        // Leaves out cityAdcode, cityName and privateState; the lists are printed through their
        // own toString.
        return "CommunitiesRm{" +
                "id='" + realmGet$id() + '\'' +
                ", name='" + realmGet$name() + '\'' +
                ", area='" + realmGet$area() + '\'' +
                ", subarea='" + realmGet$subarea() + '\'' +
                ", address='" + realmGet$address() + '\'' +
                ", lng=" + realmGet$lng() +
                ", lat=" + realmGet$lat() +
                ", pic='" + realmGet$pic() + '\'' +
                ", surround=" + realmGet$surround() +
                ", school=" + realmGet$school() +
                ", detail=" + realmGet$detail() +
                '}';
    }


    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public String realmGet$area() {
        return area;
    }

    @Override
    public String realmGet$cityAdcode() {
        return cityAdcode;
    }

    @Override
    public String realmGet$cityName() {
        return cityName;
    }

    @Override
    public RealmList<SortedTagsRm> realmGet$detail() {
        return detail;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public Double realmGet$lat() {
        return lat;
    }

    @Override
    public Double realmGet$lng() {
        return lng;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$pic() {
        return pic;
    }

    @Override
    public Integer realmGet$privateState() {
        return privateState;
    }

    @Override
    public RealmList<SortedTagsRm> realmGet$school() {
        return school;
    }

    @Override
    public String realmGet$subarea() {
        return subarea;
    }

    @Override
    public RealmList<SortedTagsRm> realmGet$surround() {
        return surround;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$area(String area) {
        this.area = area;
    }

    @Override
    public void realmSet$cityAdcode(String cityAdcode) {
        this.cityAdcode = cityAdcode;
    }

    @Override
    public void realmSet$cityName(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public void realmSet$detail(RealmList detail) {
        this.detail = detail;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$lat(Double lat) {
        this.lat = lat;
    }

    @Override
    public void realmSet$lng(Double lng) {
        this.lng = lng;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$pic(String pic) {
        this.pic = pic;
    }

    @Override
    public void realmSet$privateState(Integer privateState) {
        this.privateState = privateState;
    }

    @Override
    public void realmSet$school(RealmList school) {
        this.school = school;
    }

    @Override
    public void realmSet$subarea(String subarea) {
        this.subarea = subarea;
    }

    @Override
    public void realmSet$surround(RealmList surround) {
        this.surround = surround;
    }
}
