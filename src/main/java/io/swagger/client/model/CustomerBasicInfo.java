package io.swagger.client.model;

import java.io.Serializable;

public class CustomerBasicInfo implements Serializable {
    private String name;
    private Integer gender;
    private String phone;
    private String wechat;
    public String getName() { return name; }
    public CustomerBasicInfo name(String name) { this.name = name; return this; }
    public Integer getGender() { return gender; }
    public CustomerBasicInfo gender(Integer gender) { this.gender = gender; return this; }
    public String getPhone() { return phone; }
    public CustomerBasicInfo phone(String phone) { this.phone = phone; return this; }
    public String getWechat() { return wechat; }
    public CustomerBasicInfo wechat(String wechat) { this.wechat = wechat; return this; }
}
