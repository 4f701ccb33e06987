package io.swagger.client.model;

import java.io.Serializable;

public class ShareUserInfo implements Serializable {
    private String phone;
    private String agentCode;
    private String agentId;
    private String headPhoto;
    private String nickName;
    private String desc;
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getAgentCode() { return agentCode; }
    public void setAgentCode(String agentCode) { this.agentCode = agentCode; }
    public ShareUserInfo agentCode(String agentCode) { this.agentCode = agentCode; return this; }
    public String getAgentId() { return agentId; }
    public ShareUserInfo agentId(String agentId) { this.agentId = agentId; return this; }
    public String getHeadPhoto() { return headPhoto; }
    public ShareUserInfo headPhoto(String headPhoto) { this.headPhoto = headPhoto; return this; }
    public String getNickName() { return nickName; }
    public ShareUserInfo nickName(String nickName) { this.nickName = nickName; return this; }
    public String getDesc() { return desc; }
    public ShareUserInfo desc(String desc) { this.desc = desc; return this; }
}
