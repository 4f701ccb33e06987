package io.swagger.client.model;

import java.io.Serializable;

public class PayResult implements Serializable {
    private String errorMsg;
    private String extraMsg;
    private String result;
    public void setErrorMsg(String errorMsg) { this.errorMsg = errorMsg; }
    public void setExtraMsg(String extraMsg) { this.extraMsg = extraMsg; }
    public void setResult(String result) { this.result = result; }
}
