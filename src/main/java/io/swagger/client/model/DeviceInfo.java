package io.swagger.client.model;

import java.io.Serializable;

public class DeviceInfo implements Serializable {
    private String deviceID;
    private String modelName;
    private String osName;
    private String osVersion;
    private Integer screenHeight;
    private Float screenScale;
    private Integer screenWidth;
    public void setDeviceID(String deviceID) { this.deviceID = deviceID; }
    public void setModelName(String modelName) { this.modelName = modelName; }
    public void setOsName(String osName) { this.osName = osName; }
    public void setOsVersion(String osVersion) { this.osVersion = osVersion; }
    public void setScreenHeight(Integer screenHeight) { this.screenHeight = screenHeight; }
    public void setScreenScale(Float screenScale) { this.screenScale = screenScale; }
    public void setScreenWidth(Integer screenWidth) { this.screenWidth = screenWidth; }
}
