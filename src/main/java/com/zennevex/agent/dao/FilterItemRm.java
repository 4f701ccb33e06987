/*
 * Realm-stored entry of a filter list that also serves as a row for a multi-type
 * BaseRecyclerViewAdapterHelper adapter. getItemType hands that adapter the stored itemType so
 * that it can pick a row layout. Each entry can nest child FilterItemRm entries in itemRms,
 * forming a tree, and it also carries lists of UnitRm and of StringRm community ids.
 */
package com.zennevex.agent.dao;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.realm.FilterItemRmRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmModel;

/**
 * 自定义：过滤list item
 */
public class FilterItemRm implements MultiItemEntity, RealmModel, FilterItemRmRealmProxyInterface {


    public String name;      //名字
    public String area;//区县
    public String subarea;//商圈

    /**
     * Four distinct int codes, 0 to 3, of the same type as itemType; nothing in this class assigns
     * them.
     */
    public static final int NORMAL = 0;
    public static final int SEARCH_TAG = 1;
    public static final int SEARCH_PHONE = 2;
    public static final int SPLIT_LINE = 3;
    /**
     * Primitive, so Realm stores it as required, and an entry that was never set reads false.
     */
    public boolean isTitle;


    /**
     * Self-referencing list, so an entry can hold child entries of its own type to any depth.
     */
    public RealmList<FilterItemRm> itemRms;

    public RealmList<UnitRm> unitRms; // 范围

    public RealmList<StringRm> communityIds;//小区id

    /**
     * Stored on its own; nothing here derives it from unitRms, so whoever changes one of them must
     * keep the other in step.
     */
    public int unitRmSize;

    public int itemType;


    @Override
    public int getItemType() {
        return realmGet$itemType();
    }

    @Override
    public String realmGet$area() {
        return area;
    }

    @Override
    public RealmList realmGet$communityIds() {
        return communityIds;
    }

    @Override
    public boolean realmGet$isTitle() {
        return isTitle;
    }

    @Override
    public RealmList realmGet$itemRms() {
        return itemRms;
    }

    @Override
    public int realmGet$itemType() {
        return itemType;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$subarea() {
        return subarea;
    }

    @Override
    public int realmGet$unitRmSize() {
        return unitRmSize;
    }

    @Override
    public RealmList realmGet$unitRms() {
        return unitRms;
    }

    @Override
    public void realmSet$area(String area) {
        this.area = area;
    }

    @Override
    public void realmSet$communityIds(RealmList communityIds) {
        this.communityIds = communityIds;
    }

    @Override
    public void realmSet$isTitle(boolean isTitle) {
        this.isTitle = isTitle;
    }

    @Override
    public void realmSet$itemRms(RealmList itemRms) {
        this.itemRms = itemRms;
    }

    @Override
    public void realmSet$itemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$subarea(String subarea) {
        this.subarea = subarea;
    }

    @Override
    public void realmSet$unitRmSize(int unitRmSize) {
        this.unitRmSize = unitRmSize;
    }

    @Override
    public void realmSet$unitRms(RealmList unitRms) {
        this.unitRms = unitRms;
    }
}
