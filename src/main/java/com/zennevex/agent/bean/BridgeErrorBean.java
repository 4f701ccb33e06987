package com.zennevex.agent.bean;

/**
 * Why a web page's call to the app failed ("reason"), with any detail ("extra").
 */
public class BridgeErrorBean {
    private String reason;
    private String extra;

    public BridgeErrorBean() {
    }

    public BridgeErrorBean(String reason, String extra) {
        this.reason = reason;
        this.extra = extra;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
