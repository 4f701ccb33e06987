package io.swagger.client.model;

import java.io.Serializable;

public class DeviceInfo implements Serializable {
    private String deviceID;
    private String modelName;
    private String osName;
    private String osVersion;
    private String screenHeight;
    private String screenScale;
    private String screenWidth;
    public void setDeviceID(String deviceID) { this.deviceID = deviceID; }
    public void setModelName(String modelName) { this.modelName = modelName; }
    public void setOsName(String osName) { this.osName = osName; }
    public void setOsVersion(String osVersion) { this.osVersion = osVersion; }
    public void setScreenHeight(String screenHeight) { this.screenHeight = screenHeight; }
    public void setScreenScale(String screenScale) { this.screenScale = screenScale; }
    public void setScreenWidth(String screenWidth) { this.screenWidth = screenWidth; }
}
