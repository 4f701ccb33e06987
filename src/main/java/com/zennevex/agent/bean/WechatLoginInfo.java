package com.zennevex.agent.bean;

/**
 * WeChat sign-in: the code WeChat's authorisation returned.
 */
public class WechatLoginInfo {
    private String code;

    public WechatLoginInfo(String code) {
        this.code = code;
    }
}
