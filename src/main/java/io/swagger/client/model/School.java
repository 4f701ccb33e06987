package io.swagger.client.model;

import java.io.Serializable;

public class School implements Serializable {
    private Integer isKey;
    private String name;
    private String type;
    public Integer getIsKey() { return isKey; }
    public void setIsKey(Integer isKey) { this.isKey = isKey; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
