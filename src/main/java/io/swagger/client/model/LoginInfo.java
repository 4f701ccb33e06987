package io.swagger.client.model;

import java.io.Serializable;

public class LoginInfo implements Serializable {
    private MobilePhoneLoginInfo mobilephone;
    private TeamLoginInfo team;
    public void setMobilephone(MobilePhoneLoginInfo mobilephone) { this.mobilephone = mobilephone; }
    public LoginInfo team(TeamLoginInfo team) { this.team = team; return this; }
}
