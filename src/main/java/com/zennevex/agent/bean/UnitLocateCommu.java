package com.zennevex.agent.bean;

import java.io.Serializable;

/**
 * Where a unit is within its community: building, unit (cell), floor and room, and how they were
 * given (type).
 */
public class UnitLocateCommu implements Serializable {
    private String buildName;
    private String cellName;
    private String floorNum;
    private String roomNum;
    private int type;

    public UnitLocateCommu() {
    }

    public UnitLocateCommu(String buildName, String cellName, String floorNum, String roomNum, int type) {
        this.buildName = buildName;
        this.cellName = cellName;
        this.floorNum = floorNum;
        this.roomNum = roomNum;
        this.type = type;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getCellName() {
        return cellName;
    }

    public void setCellName(String cellName) {
        this.cellName = cellName;
    }

    public String getFloorNum() {
        return floorNum;
    }

    public void setFloorNum(String floorNum) {
        this.floorNum = floorNum;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return buildName + " " + cellName + " " + floorNum + " " + roomNum;
    }
}
