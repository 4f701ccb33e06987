package io.swagger.client.model;

import org.joda.time.DateTime;
import java.io.Serializable;
import java.util.List;

public class CustomerInfo implements Serializable {
    private String id;
    private String reason;
    private Integer state;
    private CustomerBasicInfo basicInfo;
    private List<String> groups;
    private CustomerProperty property;
    private DateTime createTime;
    private String remark;
    private String subName;
    private String agentId;
    private String agentName;
    private CustomerFollowUps followUps;
    private String groupId;
    private Integer matchUnitCount;
    private CustomerRequirement requirement;
    private String syncCustomerId;
    private CustomerMatchUnits units;
    private List<GroupUnit> groupUnits;
    private DateTime modifyTime;
    private String agentHeadPhoto;
    public String getId() { return id; }
    public CustomerInfo id(String id) { this.id = id; return this; }
    public String getReason() { return reason; }
    public Integer getState() { return state; }
    public CustomerBasicInfo getBasicInfo() { return basicInfo; }
    public CustomerInfo basicInfo(CustomerBasicInfo basicInfo) { this.basicInfo = basicInfo; return this; }
    public List<String> getGroups() { return groups; }
    public CustomerInfo groups(List<String> groups) { this.groups = groups; return this; }
    public CustomerProperty getProperty() { return property; }
    public CustomerInfo property(CustomerProperty property) { this.property = property; return this; }
    public DateTime getCreateTime() { return createTime; }
    public String getRemark() { return remark; }
    public CustomerInfo remark(String remark) { this.remark = remark; return this; }
    public String getSubName() { return subName; }
    public String getAgentId() { return agentId; }
    public String getAgentName() { return agentName; }
    public CustomerFollowUps getFollowUps() { return followUps; }
    public String getGroupId() { return groupId; }
    public Integer getMatchUnitCount() { return matchUnitCount; }
    public CustomerRequirement getRequirement() { return requirement; }
    public CustomerInfo requirement(CustomerRequirement requirement) { this.requirement = requirement; return this; }
    public String getSyncCustomerId() { return syncCustomerId; }
    public CustomerMatchUnits getUnits() { return units; }
    public List<GroupUnit> getGroupUnits() { return groupUnits; }
    public DateTime getModifyTime() { return modifyTime; }
    public String getAgentHeadPhoto() { return agentHeadPhoto; }
}
