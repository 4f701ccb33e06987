package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class UnitConfigItem implements Serializable {
    private List<UnitConfigItem> item;
    private String name;
    private Integer keyboard;
    private Integer multiple;
    private String regex;
    private List<UnitConfigItem> selectItems;
    private String suffix;
    private Integer type;
    private Integer uuid;
    public List<UnitConfigItem> getItem() { return item; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Integer getKeyboard() { return keyboard; }
    public Integer getMultiple() { return multiple; }
    public String getRegex() { return regex; }
    public List<UnitConfigItem> getSelectItems() { return selectItems; }
    public String getSuffix() { return suffix; }
    public Integer getType() { return type; }
    public Integer getUuid() { return uuid; }
    public void setUuid(Integer uuid) { this.uuid = uuid; }
}
