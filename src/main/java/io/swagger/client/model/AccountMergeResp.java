package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class AccountMergeResp implements Serializable {
    private String mergeToken;
    private Integer resultCode;
    private List<String> msgs;
    public String getMergeToken() { return mergeToken; }
    public Integer getResultCode() { return resultCode; }
    public List<String> getMsgs() { return msgs; }
}
