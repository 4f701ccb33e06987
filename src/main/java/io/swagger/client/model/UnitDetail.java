package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class UnitDetail implements Serializable {
    private List<UnitConfig> config;
    private List<UnitDetailCities> cities;
    private Integer version;
    public List<UnitConfig> getConfig() { return config; }
    public List<UnitDetailCities> getCities() { return cities; }
    public Integer getVersion() { return version; }
}
