package io.swagger.client.model;

import java.io.Serializable;

public class ServerInfo implements Serializable {
    private ServerInfoClientConfig clientConfig;
    private Integer state;
    private String url;
    public ServerInfoClientConfig getClientConfig() { return clientConfig; }
    public Integer getState() { return state; }
    public String getUrl() { return url; }
}
