package io.swagger.client.model;

import java.io.Serializable;

public class Group implements Serializable {
    private String groupId;
    private String name;
    private Integer roleType;
    private String adminName;
    private String agentName;
    private Integer memberCount;
    private String billboard;
    private Integer expireStatus;
    private String expireTip;
    private SortedTags groupTags;
    private Integer groupType;
    private Integer maxMemberCount;
    public String getGroupId() { return groupId; }
    public Group groupId(String groupId) { this.groupId = groupId; return this; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Group name(String name) { this.name = name; return this; }
    public Integer getRoleType() { return roleType; }
    public String getAdminName() { return adminName; }
    public String getAgentName() { return agentName; }
    public Group agentName(String agentName) { this.agentName = agentName; return this; }
    public Integer getMemberCount() { return memberCount; }
    public void setMemberCount(Integer memberCount) { this.memberCount = memberCount; }
    public String getBillboard() { return billboard; }
    public Group billboard(String billboard) { this.billboard = billboard; return this; }
    public Integer getExpireStatus() { return expireStatus; }
    public String getExpireTip() { return expireTip; }
    public SortedTags getGroupTags() { return groupTags; }
    public Integer getGroupType() { return groupType; }
    public void setGroupType(Integer groupType) { this.groupType = groupType; }
    public Integer getMaxMemberCount() { return maxMemberCount; }
}
