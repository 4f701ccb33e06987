package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class DistrictInfo implements Serializable {
    private List<AreaInfo> areas;
    private String cityCode;
    private String cityName;
    public List<AreaInfo> getAreas() { return areas; }
    public DistrictInfo areas(List<AreaInfo> areas) { this.areas = areas; return this; }
    public String getCityCode() { return cityCode; }
    public DistrictInfo cityCode(String cityCode) { this.cityCode = cityCode; return this; }
    public String getCityName() { return cityName; }
    public DistrictInfo cityName(String cityName) { this.cityName = cityName; return this; }
}
