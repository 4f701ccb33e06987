package io.swagger.client.model;

import java.io.Serializable;

public class AccountMergeInfo implements Serializable {
    private String loginAgentId;
    private String mergeToken;
    private String bindingPhone;
    private String bindingWxToken;
    public void setLoginAgentId(String loginAgentId) { this.loginAgentId = loginAgentId; }
    public void setMergeToken(String mergeToken) { this.mergeToken = mergeToken; }
    public void setBindingPhone(String bindingPhone) { this.bindingPhone = bindingPhone; }
    public void setBindingWxToken(String bindingWxToken) { this.bindingWxToken = bindingWxToken; }
}
