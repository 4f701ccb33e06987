package io.swagger.client.model;

import java.io.Serializable;

public class ProfileForVisitor implements Serializable {
    private String phone1;
    private String headPhoto;
    private String nickName;
    private String phone2;
    private String agentCode;
    private String decript;
    private String wechat;
    private String wechatCodePicUrl;
    private Integer sex;
    private Integer joinmonth;
    private Integer joinyear;
    private String wechatName;
    private String inviteCode;
    public String getPhone1() { return phone1; }
    public String getHeadPhoto() { return headPhoto; }
    public void setHeadPhoto(String headPhoto) { this.headPhoto = headPhoto; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getPhone2() { return phone2; }
    public void setPhone2(String phone2) { this.phone2 = phone2; }
    public String getAgentCode() { return agentCode; }
    public String getDecript() { return decript; }
    public void setDecript(String decript) { this.decript = decript; }
    public String getWechat() { return wechat; }
    public void setWechat(String wechat) { this.wechat = wechat; }
    public String getWechatCodePicUrl() { return wechatCodePicUrl; }
    public void setWechatCodePicUrl(String wechatCodePicUrl) { this.wechatCodePicUrl = wechatCodePicUrl; }
    public Integer getSex() { return sex; }
    public void setSex(Integer sex) { this.sex = sex; }
    public Integer getJoinmonth() { return joinmonth; }
    public void setJoinmonth(Integer joinmonth) { this.joinmonth = joinmonth; }
    public Integer getJoinyear() { return joinyear; }
    public void setJoinyear(Integer joinyear) { this.joinyear = joinyear; }
    public String getWechatName() { return wechatName; }
    public void setWechatName(String wechatName) { this.wechatName = wechatName; }
    public void setInviteCode(String inviteCode) { this.inviteCode = inviteCode; }
}
