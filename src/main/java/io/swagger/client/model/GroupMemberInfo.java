package io.swagger.client.model;

import org.joda.time.DateTime;
import java.io.Serializable;

public class GroupMemberInfo implements Serializable {
    private String agentCode;
    private String agentId;
    private String agentPhone;
    private String agentHeadPhoto;
    private String agentName;
    private SortedTags degreeTags;
    private DateTime expireTime;
    private SortedTags groupCustomerTags;
    private SortedTags groupUnitTags;
    private DateTime joinTime;
    private String rechargeUrl;
    private Integer roleType;
    private Integer status;
    public String getAgentCode() { return agentCode; }
    public String getAgentId() { return agentId; }
    public String getAgentPhone() { return agentPhone; }
    public String getAgentHeadPhoto() { return agentHeadPhoto; }
    public String getAgentName() { return agentName; }
    public SortedTags getDegreeTags() { return degreeTags; }
    public DateTime getExpireTime() { return expireTime; }
    public SortedTags getGroupCustomerTags() { return groupCustomerTags; }
    public SortedTags getGroupUnitTags() { return groupUnitTags; }
    public DateTime getJoinTime() { return joinTime; }
    public String getRechargeUrl() { return rechargeUrl; }
    public Integer getRoleType() { return roleType; }
    public Integer getStatus() { return status; }
}
