/*
 * View contract that adds showAgent, which receives an Agent model, to MessageCallback.
 */
package com.zennevex.agent.presenter;

import io.swagger.client.model.Agent;

public interface AgentView extends MessageCallback {

	void showAgent(Agent wrapper);
}
