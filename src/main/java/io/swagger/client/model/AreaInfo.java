package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class AreaInfo implements Serializable {
    private String areaCodeAlias;
    private String areaName;
    private List<String> subAreas;
    private String areaCode;
    public String getAreaCodeAlias() { return areaCodeAlias; }
    public void setAreaCodeAlias(String areaCodeAlias) { this.areaCodeAlias = areaCodeAlias; }
    public String getAreaName() { return areaName; }
    public void setAreaName(String areaName) { this.areaName = areaName; }
    public List<String> getSubAreas() { return subAreas; }
    public void setSubAreas(List<String> subAreas) { this.subAreas = subAreas; }
    public String getAreaCode() { return areaCode; }
    public void setAreaCode(String areaCode) { this.areaCode = areaCode; }
}
