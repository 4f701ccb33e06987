package com.zennevex.agent.bean;

/**
 * A forgotten password reset: the SMS code and the new, hashed password.
 */
public class FindpwdBody {
    private String verifyCode;
    private String newPwd;

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }
}
