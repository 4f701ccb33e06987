package io.swagger.client.model;

import java.io.Serializable;

public class FavoriteInfo implements Serializable {
    private String name;
    private String id;
    private String remark;
    private Integer unitCount;
    private Integer containCurrentUnit;
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getId() { return id; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public Integer getUnitCount() { return unitCount; }
    public Integer getContainCurrentUnit() { return containCurrentUnit; }
    public void setContainCurrentUnit(Integer containCurrentUnit) { this.containCurrentUnit = containCurrentUnit; }
}
