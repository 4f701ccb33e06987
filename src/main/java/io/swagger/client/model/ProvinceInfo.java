package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class ProvinceInfo implements Serializable {
    private List<City> cities;
    private String name;
    public List<City> getCities() { return cities; }
    public String getName() { return name; }
}
