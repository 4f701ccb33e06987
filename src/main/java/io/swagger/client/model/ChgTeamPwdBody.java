package io.swagger.client.model;

import java.io.Serializable;

public class ChgTeamPwdBody implements Serializable {
    private String agentCode;
    private String oldPwd;
    private String newPwd;
    public ChgTeamPwdBody agentCode(String agentCode) { this.agentCode = agentCode; return this; }
    public ChgTeamPwdBody oldPwd(String oldPwd) { this.oldPwd = oldPwd; return this; }
    public ChgTeamPwdBody newPwd(String newPwd) { this.newPwd = newPwd; return this; }
}
