/*
 * Serializable, mutable carrier of an agent's account data: a Profile, Settings and UnitStatics,
 * the _id and token strings, four int time values and a MemberBean. Every field is reached through
 * a matching getter and setter. Nothing is checked, copied or derived, so what a caller sets is
 * exactly what later readers get back.
 */
package com.zennevex.agent.bean;

import java.io.Serializable;

/**
 * 经纪人基本信息、经纪人登录/注册的接收类
 */
public class AgentRequest implements Serializable {

    private Profile profile;
    private Settings settings;
    private UnitStatics unitStatics;
    private String _id;
    private String token;
    /**
     * The four time fields are plain ints; nothing in this class fixes their unit.
     */
    private int createTime;
    private int lastLoginTime;
    private int lastModifyTime;
    private int lastUnitTime;
    /**
     * member is not a parameter of the nine-argument constructor, so it stays null until setMember
     * is called.
     */
    private MemberBean member;
    /**
     * Leaves every reference null and every int 0; fields are then filled through the setters.
     */
    public AgentRequest(){

    }

    /**
     * Arguments come in a different order from the field declarations, with _id and token first.
     * The four trailing time arguments are all int, so passing them in the wrong order still
     * compiles without warning.
     */
    public AgentRequest(String _id, String token, Profile profile,
                        Settings settings, UnitStatics unitStatics,
                        int createTime, int lastLoginTime,
                        int lastModifyTime, int lastUnitTime) {
        this._id = _id;
        this.token = token;
        this.profile = profile;
        this.settings = settings;
        this.unitStatics = unitStatics;
        this.createTime = createTime;
        this.lastLoginTime = lastLoginTime;
        this.lastModifyTime = lastModifyTime;
        this.lastUnitTime = lastUnitTime;
    }

    public UnitStatics getUnitStatics() {
        return unitStatics;
    }

    public void setUnitStatics(UnitStatics unitStatics) {
        this.unitStatics = unitStatics;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public int getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(int lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public int getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(int lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public int getLastUnitTime() {
        return lastUnitTime;
    }

    public void setLastUnitTime(int lastUnitTime) {
        this.lastUnitTime = lastUnitTime;
    }

    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }
}
