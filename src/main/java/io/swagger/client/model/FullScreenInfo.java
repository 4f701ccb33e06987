package io.swagger.client.model;

import java.io.Serializable;

public class FullScreenInfo implements Serializable {
    private Integer action;
    private String data;
    private String picUrl;
    public Integer getAction() { return action; }
    public String getData() { return data; }
    public String getPicUrl() { return picUrl; }
}
