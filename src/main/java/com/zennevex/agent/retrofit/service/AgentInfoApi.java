/*
 * Sends an agent object to the updateAgentInfo endpoint asynchronously and reports the result
 * through the caller's callback.
 */
package com.zennevex.agent.retrofit.service;

import com.zennevex.agent.retrofit.SimpleCallback;
import com.zennevex.agent.retrofit.api.AgentApi2;

import io.swagger.client.HttpResult;
import io.swagger.client.model.Agent;

import retrofit2.Call;

public class AgentInfoApi extends ApiBase {

    public static final AgentInfoApi instance = new AgentInfoApi();

    public static AgentInfoApi getInstance() {
        return instance;
    }

    /**
     * A null agent returns at once without calling the callback. If building the call throws,
     * onFailure receives call, which is still null when creation itself failed.
     */
    public void saveAgent(Agent agent, SimpleCallback<HttpResult<Agent>> callback) {
        Call<HttpResult<Agent>> call = null;
        if(agent == null){
            return;
        }
        try{
            call = createRetrofit().create(AgentApi2.class).updateAgentInfo(agent);
            call.enqueue(callback);
        }catch(Exception e){
            callback.onFailure(call, e);
        }
    }
}
