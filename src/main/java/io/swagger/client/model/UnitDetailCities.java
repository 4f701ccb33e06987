package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class UnitDetailCities implements Serializable {
    private String adcode;
    private List<UnitConfig> config;
    public String getAdcode() { return adcode; }
    public List<UnitConfig> getConfig() { return config; }
}
