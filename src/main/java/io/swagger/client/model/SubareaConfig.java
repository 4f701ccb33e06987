package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class SubareaConfig implements Serializable {
    private List<AreaInfo> areas;
    private String adcodeCity;
    private Integer version;
    public List<AreaInfo> getAreas() { return areas; }
    public void setAreas(List<AreaInfo> areas) { this.areas = areas; }
    public String getAdcodeCity() { return adcodeCity; }
    public void setAdcodeCity(String adcodeCity) { this.adcodeCity = adcodeCity; }
    public Integer getVersion() { return version; }
    public void setVersion(Integer version) { this.version = version; }
}
