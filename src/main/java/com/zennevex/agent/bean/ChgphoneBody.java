package com.zennevex.agent.bean;

/**
 * A change of the sign-in phone: the new number and its SMS code.
 */
public class ChgphoneBody {
    private final String phone;
    private final String verifyCode;

    public ChgphoneBody(String phone, String verifyCode) {
        this.phone = phone;
        this.verifyCode = verifyCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getVerifyCode() {
        return verifyCode;
    }
}
