package com.zennevex.agent.bean;

/**
 * Phone sign-in: the number with its password, or with an SMS code.
 */
public class MobilePhoneLoginInfo {
    private String phoneNumber;
    private String verifyCode;
    private String passWord;

    public MobilePhoneLoginInfo() {
    }

    public MobilePhoneLoginInfo(String phoneNumber, String verifyCode, String passWord) {
        this.phoneNumber = phoneNumber;
        this.verifyCode = verifyCode;
        this.passWord = passWord;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }
}
