package io.swagger.client.model;

import java.io.Serializable;

public class City implements Serializable {
    private String name;
    private String adcode;
    private Double lat;
    private Double lng;
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public City name(String name) { this.name = name; return this; }
    public String getAdcode() { return adcode; }
    public void setAdcode(String adcode) { this.adcode = adcode; }
    public City adcode(String adcode) { this.adcode = adcode; return this; }
    public Double getLat() { return lat; }
    public City lat(Double lat) { this.lat = lat; return this; }
    public Double getLng() { return lng; }
    public City lng(Double lng) { this.lng = lng; return this; }
}
