package io.swagger.client.model;

import java.io.Serializable;

public class ChgphoneBody implements Serializable {
    private String phone;
    private String verifyCode;
    public void setPhone(String phone) { this.phone = phone; }
    public void setVerifyCode(String verifyCode) { this.verifyCode = verifyCode; }
}
