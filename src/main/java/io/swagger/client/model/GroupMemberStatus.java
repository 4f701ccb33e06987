package io.swagger.client.model;

import java.io.Serializable;

public class GroupMemberStatus implements Serializable {
    private String agentCode;
    private String phone;
    private Integer status;
    public GroupMemberStatus agentCode(String agentCode) { this.agentCode = agentCode; return this; }
    public GroupMemberStatus phone(String phone) { this.phone = phone; return this; }
    public GroupMemberStatus status(Integer status) { this.status = status; return this; }
}
