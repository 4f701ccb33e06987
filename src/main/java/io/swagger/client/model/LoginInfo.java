package io.swagger.client.model;

import java.io.Serializable;

public class LoginInfo implements Serializable {
    private MobilePhoneLoginInfo mobilephone;
    private String team;
    public void setMobilephone(MobilePhoneLoginInfo mobilephone) { this.mobilephone = mobilephone; }
    public LoginInfo team(String team) { this.team = team; return this; }
}
