/*
 * Sends an edited agent to the server through AgentInfoApi and reports the outcome to the
 * AgentView given at construction. A saved agent goes to showAgent, and a failure is turned into
 * text for onMessage.
 */
package com.zennevex.agent.model;

import android.content.Context;

import com.zennevex.agent.util.MessageResolver;
import com.zennevex.agent.retrofit.SimpleCallback;
import com.zennevex.agent.retrofit.service.AgentInfoApi;
import com.zennevex.agent.presenter.AgentView;

import io.swagger.client.HttpResult;
import io.swagger.client.model.Agent;

public class AgentModel extends BaseModel {


    /**
     * This is the same object passed to BaseModel, kept here with its narrower AgentView type.
     */
    private AgentView view;

    public AgentModel(Context context, AgentView view) {
        super(context, view);
        this.view = view;


    }


    public void updateAgent(Agent agent) {
        AgentInfoApi.getInstance().saveAgent(agent, new SimpleCallback<HttpResult<Agent>>() {

            @Override
            public void onError(Object message) {
                String msg = MessageResolver.toMessage(message);
                view.onMessage(msg);
            }

            @Override
            public void onSuccess(Object success) {
                if (success != null) {
                    // The cast assumes the callback hands over the Agent itself, not the
                    // HttpResult wrapper. A null result shows nothing.
                    Agent savedAgent = (Agent) success;
                    view.showAgent(savedAgent);
                }
            }
        });
    }
}
