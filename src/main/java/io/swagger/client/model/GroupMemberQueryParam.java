package io.swagger.client.model;

import java.io.Serializable;

public class GroupMemberQueryParam implements Serializable {
    private String agentCode;
    private String phone;
    public GroupMemberQueryParam agentCode(String agentCode) { this.agentCode = agentCode; return this; }
    public GroupMemberQueryParam phone(String phone) { this.phone = phone; return this; }
}
