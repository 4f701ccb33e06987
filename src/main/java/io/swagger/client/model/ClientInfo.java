package io.swagger.client.model;

import java.io.Serializable;

public class ClientInfo implements Serializable {
    private ChannelInfo channelInfo;
    private DeviceInfo deviceInfo;
    private String version;
    public void setChannelInfo(ChannelInfo channelInfo) { this.channelInfo = channelInfo; }
    public void setDeviceInfo(DeviceInfo deviceInfo) { this.deviceInfo = deviceInfo; }
    public void setVersion(String version) { this.version = version; }
}
