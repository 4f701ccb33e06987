package io.swagger.client.model;

import org.joda.time.DateTime;
import java.io.Serializable;

public class GroupUser implements Serializable {
    private String agentPhone;
    private String agentId;
    private String agentCode;
    private String agentHeadPhoto;
    private String agentName;
    private Integer status;
    private DateTime expireTime;
    private Integer roleType;
    private Integer unitCount;
    public String getAgentPhone() { return agentPhone; }
    public String getAgentId() { return agentId; }
    public GroupUser agentId(String agentId) { this.agentId = agentId; return this; }
    public String getAgentCode() { return agentCode; }
    public GroupUser agentCode(String agentCode) { this.agentCode = agentCode; return this; }
    public String getAgentHeadPhoto() { return agentHeadPhoto; }
    public GroupUser agentHeadPhoto(String agentHeadPhoto) { this.agentHeadPhoto = agentHeadPhoto; return this; }
    public String getAgentName() { return agentName; }
    public GroupUser agentName(String agentName) { this.agentName = agentName; return this; }
    public Integer getStatus() { return status; }
    public DateTime getExpireTime() { return expireTime; }
    public Integer getRoleType() { return roleType; }
    public Integer getUnitCount() { return unitCount; }
}
