package io.swagger.client.model;

import java.io.Serializable;

public class Contact implements Serializable {
    private String name;
    private String phone;
    private String wxid;
    public String getName() { return name; }
    public String getPhone() { return phone; }
    public String getWxid() { return wxid; }
}
