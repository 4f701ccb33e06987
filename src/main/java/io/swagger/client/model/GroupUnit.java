package io.swagger.client.model;

import java.io.Serializable;

public class GroupUnit implements Serializable {
    private String groupName;
    private CustomerMatchUnits units;
    private String groupId;
    public String getGroupName() { return groupName; }
    public GroupUnit groupName(String groupName) { this.groupName = groupName; return this; }
    public CustomerMatchUnits getUnits() { return units; }
    public GroupUnit units(CustomerMatchUnits units) { this.units = units; return this; }
    public String getGroupId() { return groupId; }
}
