package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class RoomDetailObj implements Serializable {
    private Double constructionArea;
    private List<UnitDetailChooseItem> editjson;
    private List<UnitDetailReturnItem> editjsonDisplay;
    private List<String> groupIds;
    private HouseStruct rawLayout;
    public Double getConstructionArea() { return constructionArea; }
    public void setConstructionArea(Double constructionArea) { this.constructionArea = constructionArea; }
    public List<UnitDetailChooseItem> getEditjson() { return editjson; }
    public List<UnitDetailReturnItem> getEditjsonDisplay() { return editjsonDisplay; }
    public List<String> getGroupIds() { return groupIds; }
    public HouseStruct getRawLayout() { return rawLayout; }
}
