/*
 * Result of binding a login method: a ProfileResponse plus an IdBean, on top of what CodedError
 * carries.
 */
package com.zennevex.agent.bean;

import com.zennevex.agent.util.CodedError;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 绑定登录方式返回类
 */
public class BindRsp extends CodedError implements Serializable {

    private ProfileResponse profile;
    private IdBean _id;

    public IdBean get_id() {
        return _id;
    }

    public void set_id(IdBean _id) {
        this._id = _id;
    }

    public ProfileResponse getProfile() {
        return profile;
    }

    public void setProfile(ProfileResponse profile) {
        this.profile = profile;
    }

    /**
     * Only getTime is exposed; the other fields are filled by Gson reflection and cannot be read
     * from outside.
     */
    public static class IdBean implements Serializable {

        private int timeSecond;
        private int machine;
        private int inc;
        private int timestamp;
        private long date;
        private long time;
        @SerializedName("new")
        private boolean newX;

        public long getTime() {
            return time;
        }
    }
}
