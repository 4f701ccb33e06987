package io.swagger.client.model;

import java.io.Serializable;

public class UnitDetailReturnItem implements Serializable {
    private String value;
    private String key;
    private Integer uuid;
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public Integer getUuid() { return uuid; }
    public void setUuid(Integer uuid) { this.uuid = uuid; }
}
