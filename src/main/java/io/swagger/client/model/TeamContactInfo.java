package io.swagger.client.model;

import java.io.Serializable;

public class TeamContactInfo implements Serializable {
    private String agentCode;
    private String headPhoto;
    private String nickName;
    private String agentId;
    private String desc;
    private Integer type;
    public String getAgentCode() { return agentCode; }
    public String getHeadPhoto() { return headPhoto; }
    public String getNickName() { return nickName; }
    public String getAgentId() { return agentId; }
    public String getDesc() { return desc; }
    public Integer getType() { return type; }
}
