package io.swagger.client.model;

import java.io.Serializable;

public class ErrorModel implements Serializable {
    private Integer code;
    private String errmsg;
    public Integer getCode() { return code; }
    public String getErrmsg() { return errmsg; }
}
