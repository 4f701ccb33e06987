package com.zennevex.agent.model;

import android.content.Context;

import com.zennevex.agent.util.MessageResolver;
import com.zennevex.agent.retrofit.SimpleCallback;
import com.zennevex.agent.retrofit.service.AgentInfoApi;
import com.zennevex.agent.presenter.AgentView;

import io.swagger.client.HttpResult;
import io.swagger.client.model.Agent;

public class AgentModel extends BaseModel {


    private AgentView callback2;

    public AgentModel(Context context, AgentView callback2) {
        super(context, callback2);
        this.callback2 = callback2;


    }


    public void updateAgent(Agent agent) {
        AgentInfoApi.getInstance().saveAgent(agent, new SimpleCallback<HttpResult<Agent>>() {

            @Override
            public void onError(Object message) {
                String msg = MessageResolver.toMessage(message);
                callback2.onMessage(msg);
            }

            @Override
            public void onSuccess(Object success) {
                if (success != null) {
                    Agent a = (Agent) success;
                    callback2.showAgent(a);
                }
            }
        });
    }
}
