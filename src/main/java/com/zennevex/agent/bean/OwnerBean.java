package com.zennevex.agent.bean;

/**
 * An owner's name and phone as typed into the owner dialog.
 */
public class OwnerBean {
    private String name;
    private String phone;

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
}
