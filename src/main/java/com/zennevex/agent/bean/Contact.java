package com.zennevex.agent.bean;

import java.io.Serializable;

/**
 * A unit's owner contact.
 */
public class Contact implements Serializable {
    private String name;
    private String phone;
    private String wxid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWxid() {
        return wxid;
    }

    public void setWxid(String wxid) {
        this.wxid = wxid;
    }
}
