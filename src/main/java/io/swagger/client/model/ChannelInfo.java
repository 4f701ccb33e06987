package io.swagger.client.model;

import java.io.Serializable;

public class ChannelInfo implements Serializable {
    private String name;
    private String type;
    public void setName(String name) { this.name = name; }
    public void setType(String type) { this.type = type; }
}
