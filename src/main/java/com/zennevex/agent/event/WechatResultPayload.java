/*
 * Holds a status code, a message and the BaseResp returned by the WeChat SDK. setCode and
 * setMessage return this for chaining, but setResponse returns void, so it needs a separate
 * statement.
 */
package com.zennevex.agent.event;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class WechatResultPayload implements Payload {


    /**
     * 返回的状态码
     */
    private int code;

    /**
     * 返回的状态信息
     */
    private String message;

    /**
     * 返回的内容
     */
    private BaseResp response;


    public BaseResp getResponse() {
        return response;
    }

    public void setResponse(BaseResp response) {
        this.response = response;
    }

    public String getMessage() {
        return message;
    }

    public WechatResultPayload setMessage(String message) {
        this.message = message;
        return this;
    }

    public int getCode() {
        return code;
    }

    public WechatResultPayload setCode(int code) {
        this.code = code;
        return this;
    }
}
