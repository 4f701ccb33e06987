package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class UnitDetailChooseItem implements Serializable {
    private Integer rootUuid;
    private Integer uid;
    private Integer unitType;
    private Integer uuid;
    private List<String> value;
    public Integer getRootUuid() { return rootUuid; }
    public void setRootUuid(Integer rootUuid) { this.rootUuid = rootUuid; }
    public Integer getUid() { return uid; }
    public void setUid(Integer uid) { this.uid = uid; }
    public Integer getUnitType() { return unitType; }
    public void setUnitType(Integer unitType) { this.unitType = unitType; }
    public Integer getUuid() { return uuid; }
    public void setUuid(Integer uuid) { this.uuid = uuid; }
    public List<String> getValue() { return value; }
    public void setValue(List<String> value) { this.value = value; }
}
