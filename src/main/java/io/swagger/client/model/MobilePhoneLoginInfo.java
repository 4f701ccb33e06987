package io.swagger.client.model;

import java.io.Serializable;

public class MobilePhoneLoginInfo implements Serializable {
    private String passWord;
    private String phoneNumber;
    public void setPassWord(String passWord) { this.passWord = passWord; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
}
