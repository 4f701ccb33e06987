package io.swagger.client.model;

import java.io.Serializable;

public class GroupMemberRoleType implements Serializable {
    private Integer roleType;
    public void setRoleType(Integer roleType) { this.roleType = roleType; }
}
