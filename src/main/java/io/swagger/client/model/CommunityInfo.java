package io.swagger.client.model;

import java.io.Serializable;

public class CommunityInfo implements Serializable {
    private String id;
    private String name;
    public String getId() { return id; }
    public CommunityInfo id(String id) { this.id = id; return this; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public CommunityInfo name(String name) { this.name = name; return this; }
}
