/*
 * Carries the data for unit detail events in a single class, and type tells which group of fields
 * is meaningful. Each constructor fills type plus one subset of the fields. All other fields keep
 * their defaults of null, zero or false.
 */
package com.zennevex.agent.event;

import com.zennevex.agent.bean.Unit;

import java.util.ArrayList;

public class UnitDetailPayload implements Payload {

    /* 状态类型 */
    public int type;

    /* 房源信息 */
    public Unit unit;

    /* 推荐房源列表 */
    public ArrayList<Unit> units;

    /* 是否选中楼盘 */
    public boolean checked;

    /* 分享的标题以及url */
    public String text;

    /* 分享调整时间 */
    public int number;

    /* 房源详情 */
    public String remark;

    /* 默认分享楼盘的起始索引 */
    public int startIndex;

    /* 默认分享楼盘的结束索引 */
    public int endIndex;

    /* 分享默认楼盘数目 */
    public int pageSize;

    /* 点击推荐列表中楼盘所需加载的楼盘详情 */
    public Unit targetUnit;

    /* 是否强制切换tab */
    public boolean forced;

    /* 切换模式 */
    public int level;

    /* 获取验证码按钮文本 */
    public String label;

    /* 原始房源信息 */
    public Unit sourceUnit;

    public UnitDetailPayload(int type, Unit unit) {
        this.type = type;
        this.unit = unit;
    }

    /**
     * Sets text, number and remark; unit, units and targetUnit stay null.
     */
    public UnitDetailPayload(int type, String text, int number, String remark) {
        this.type = type;
        this.text = text;
        this.number = number;
        this.remark = remark;
    }

    /**
     * Stores the caller's list itself. startIndex, endIndex and pageSize are taken as given, with
     * no check against the list's size.
     */
    public UnitDetailPayload(int type, Unit sourceUnit, ArrayList<Unit> mModelList, int startIndex, int endIndex, int pageSize) {
        this.type = type;
        this.sourceUnit = sourceUnit;
        this.units = mModelList;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.pageSize = pageSize;
    }

    /**
     * Fills targetUnit, not unit, so a reader of unit gets null for this payload.
     */
    public UnitDetailPayload(int type, Unit targetUnit, boolean forced) {
        this.type = type;
        this.targetUnit = targetUnit;
        this.forced = forced;
    }

    /**
     * Stores url in text, the same field the second constructor uses for share text, so readers
     * must use type to tell the two meanings apart.
     */
    public UnitDetailPayload(int type, String url, int level, String label, boolean forced) {
        this.type = type;
        this.text = url;
        this.level = level;
        this.label = label;
        this.forced = forced;
    }
}
