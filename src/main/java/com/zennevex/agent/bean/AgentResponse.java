/*
 * Response-side counterpart of AgentRequest, with the same fields except that profile uses the
 * generated io.swagger.client.model.Profile type instead of the Profile bean in this package. It
 * extends CodedError, so it inherits that class's members alongside the agent data. The
 * no-argument constructor leaves references null and ints 0, and the setters fill them in
 * afterwards.
 */
package com.zennevex.agent.bean;

import com.zennevex.agent.util.CodedError;

import java.io.Serializable;

/**
 * 经纪人基本信息、经纪人登录/注册的接收类
 */
public class AgentResponse extends CodedError implements Serializable {

        /**
         * Written fully qualified because the simple name Profile already refers to a class in
         * this package, the one AgentRequest uses.
         */
        private io.swagger.client.model.Profile profile;
        private Settings settings;
        private UnitStatics unitStatics;
        private String _id;
        private String token;
        private int createTime;
        private int lastLoginTime;
        private int lastModifyTime;
        private int lastUnitTime;
        /**
         * member is left out of both the constructor and toString, so it can only be set through
         * setMember and never shows up in the string form.
         */
        private MemberBean member;

        public AgentResponse() {
        }

        /**
         * Same argument order as AgentRequest's nine-argument constructor, but profile must be the
         * generated model type; the package's own Profile is not accepted here.
         */
        public AgentResponse(String _id, String token, io.swagger.client.model.Profile profile,
                             Settings settings, UnitStatics unitStatics, int createTime, int lastLoginTime,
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

        public io.swagger.client.model.Profile getProfile() {
            return profile;
        }

        public void setProfile(io.swagger.client.model.Profile profile) {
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

        /**
         * Lists _id, token, profile, settings, unitStatics and the four times. It leaves out
         * member and the inherited CodedError members, and it prints token in full.
         */
        @Override
          public String toString() {
              return "AgentResponse{" +
                      "_id='" + _id + '\'' +
                      ", token='" + token + '\'' +
                      ", profile=" + profile +
                      ", settings=" + settings +
                      ", unitStatics=" + unitStatics +
                      ", createTime=" + createTime +
                      ", lastLoginTime=" + lastLoginTime +
                      ", lastModifyTime=" + lastModifyTime +
                      ", lastUnitTime=" + lastUnitTime +
                      '}';
          }
        public MemberBean getMember() {
            return member;
        }

        public void setMember(MemberBean member) {
            this.member = member;
    }

}
