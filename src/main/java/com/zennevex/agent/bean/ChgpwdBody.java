package com.zennevex.agent.bean;

/**
 * A password change: the old and the new password, both hashed.
 */
public class ChgpwdBody {
    private String oldPwd;
    private String newPwd;

    public ChgpwdBody(String oldPwd, String newPwd) {
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
    }
}
