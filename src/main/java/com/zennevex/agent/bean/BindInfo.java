/*
 * Serializable pair of login methods, a WechatLoginInfo and a MobilePhoneLoginInfo. Either one may
 * be null, since the no-argument constructor leaves both unset and the setters take any value,
 * including null.
 */
package com.zennevex.agent.bean;

import java.io.Serializable;

public class BindInfo implements Serializable {

    private WechatLoginInfo wechat;

    private MobilePhoneLoginInfo mobilephone;

    public BindInfo() {
    }

    public BindInfo(WechatLoginInfo wechat, MobilePhoneLoginInfo mobilephone) {
        this.wechat = wechat;
        this.mobilephone = mobilephone;
    }

    public WechatLoginInfo getWechat() {
        return wechat;
    }

    public void setWechat(WechatLoginInfo wechat) {
        this.wechat = wechat;
    }

    public MobilePhoneLoginInfo getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(MobilePhoneLoginInfo mobilephone) {
        this.mobilephone = mobilephone;
    }
}
