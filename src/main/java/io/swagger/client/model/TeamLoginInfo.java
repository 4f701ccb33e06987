package io.swagger.client.model;

import java.io.Serializable;

public class TeamLoginInfo implements Serializable {
    private String agentCode;
    private String passWord;
    public TeamLoginInfo agentCode(String agentCode) { this.agentCode = agentCode; return this; }
    public TeamLoginInfo passWord(String passWord) { this.passWord = passWord; return this; }
}
