package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class CommonConfig implements Serializable {
    private FullScreenInfo fullScreenInfo;
    private List<String> instructionInfo;
    private List<MainPageInfo> mainPageInfo;
    private List<PropertyInfo> property;
    private List<ProvinceInfo> provinceInfo;
    private UnitSpecialConfig unitSpecialConfig;
    private Integer version;
    public FullScreenInfo getFullScreenInfo() { return fullScreenInfo; }
    public List<String> getInstructionInfo() { return instructionInfo; }
    public List<MainPageInfo> getMainPageInfo() { return mainPageInfo; }
    public List<PropertyInfo> getProperty() { return property; }
    public List<ProvinceInfo> getProvinceInfo() { return provinceInfo; }
    public UnitSpecialConfig getUnitSpecialConfig() { return unitSpecialConfig; }
    public Integer getVersion() { return version; }
}
