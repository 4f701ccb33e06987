package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class NewCommunity implements Serializable {
    private String adcode;
    private String buildArea;
    private String buildYear;
    private String capacityRate;
    private String floorArea;
    private String greenRate;
    private String households;
    private String landTakeYear;
    private Double lat;
    private Double lng;
    private String name;
    private String parkingSpace;
    private List<School> tmpSchools;
    private String address;
    private String area;
    private String id;
    private String propertyRight;
    private String subarea;
    public String getAdcode() { return adcode; }
    public void setAdcode(String adcode) { this.adcode = adcode; }
    public String getBuildArea() { return buildArea; }
    public void setBuildArea(String buildArea) { this.buildArea = buildArea; }
    public String getBuildYear() { return buildYear; }
    public void setBuildYear(String buildYear) { this.buildYear = buildYear; }
    public String getCapacityRate() { return capacityRate; }
    public void setCapacityRate(String capacityRate) { this.capacityRate = capacityRate; }
    public String getFloorArea() { return floorArea; }
    public void setFloorArea(String floorArea) { this.floorArea = floorArea; }
    public String getGreenRate() { return greenRate; }
    public void setGreenRate(String greenRate) { this.greenRate = greenRate; }
    public String getHouseholds() { return households; }
    public void setHouseholds(String households) { this.households = households; }
    public String getLandTakeYear() { return landTakeYear; }
    public void setLandTakeYear(String landTakeYear) { this.landTakeYear = landTakeYear; }
    public Double getLat() { return lat; }
    public void setLat(Double lat) { this.lat = lat; }
    public Double getLng() { return lng; }
    public void setLng(Double lng) { this.lng = lng; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getParkingSpace() { return parkingSpace; }
    public void setParkingSpace(String parkingSpace) { this.parkingSpace = parkingSpace; }
    public List<School> getTmpSchools() { return tmpSchools; }
    public void setTmpSchools(List<School> tmpSchools) { this.tmpSchools = tmpSchools; }
    public void setAddress(String address) { this.address = address; }
    public void setArea(String area) { this.area = area; }
    public void setId(String id) { this.id = id; }
    public String getPropertyRight() { return propertyRight; }
    public void setPropertyRight(String propertyRight) { this.propertyRight = propertyRight; }
    public String getSubarea() { return subarea; }
    public void setSubarea(String subarea) { this.subarea = subarea; }
}
