// Stand-in for the WeChat SDK (com.tencent.mm.sdk.modelbase): a request to WeChat keeps its fields.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;
}
