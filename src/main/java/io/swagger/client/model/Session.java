package io.swagger.client.model;

import java.io.Serializable;

public class Session implements Serializable {
    private Agent agent;
    private String authToken;
    private Integer isInitial;
    private Integer wasmember;
    public Agent getAgent() { return agent; }
    public void setAgent(Agent agent) { this.agent = agent; }
    public String getAuthToken() { return authToken; }
    public Integer getIsInitial() { return isInitial; }
    public Integer getWasmember() { return wasmember; }
}
