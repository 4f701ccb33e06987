package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class UnitConfig implements Serializable {
    private Integer unitType;
    private List<UnitConfigItem> item;
    private String title;
    private Integer uuid;
    public Integer getUnitType() { return unitType; }
    public List<UnitConfigItem> getItem() { return item; }
    public String getTitle() { return title; }
    public Integer getUuid() { return uuid; }
}
