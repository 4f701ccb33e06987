package io.swagger.client.model;

import java.io.Serializable;

public class PoisNearBy implements Serializable {
    private String name;
    private String address;
    private String id;
    private Integer hasRoomDetail;
    private Double lat;
    private Double lng;
    private Integer hasBuilding;
    private Double distance;
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAddress() { return address; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public Integer getHasRoomDetail() { return hasRoomDetail; }
    public Double getLat() { return lat; }
    public Double getLng() { return lng; }
    public Integer getHasBuilding() { return hasBuilding; }
    public Double getDistance() { return distance; }
}
