package com.zennevex.agent.bean;

/**
 * A web page's purchase request: the product, the payment channel and the buying agent.
 */
public class PurchaseBean {
    private String productId;
    private String channel;
    private String agentId;

    public String getProductId() {
        return productId;
    }

    public String getChannel() {
        return channel;
    }

    public String getAgentId() {
        return agentId;
    }
}
