package io.swagger.client.model;

import java.io.Serializable;

public class UnitLocateCommu implements Serializable {
    private String buildName;
    private String cellName;
    private String floorNum;
    private String roomNum;
    private Integer type;
    public String getBuildName() { return buildName; }
    public void setBuildName(String buildName) { this.buildName = buildName; }
    public String getCellName() { return cellName; }
    public void setCellName(String cellName) { this.cellName = cellName; }
    public String getFloorNum() { return floorNum; }
    public void setFloorNum(String floorNum) { this.floorNum = floorNum; }
    public String getRoomNum() { return roomNum; }
    public void setRoomNum(String roomNum) { this.roomNum = roomNum; }
    public Integer getType() { return type; }
    public void setType(Integer type) { this.type = type; }
}
