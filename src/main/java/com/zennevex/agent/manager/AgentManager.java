/*
 * Fetches the logged-in agent's profile from the server, stores it and its member type in
 * SessionManager, and reports it through a ResultCallback. loadAgentSettings builds on that fetch
 * to apply the agent's layout setting and then posts a pause event followed by a start event on
 * the event bus.
 */
package com.zennevex.agent.manager;

import com.zennevex.agent.callback.ResultCallback;
import com.zennevex.agent.event.PausePayload;
import com.zennevex.agent.event.StartPayload;
import com.zennevex.agent.helper.ProgressSubscriber;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.retrofit.ApiManager;

import io.swagger.client.model.Agent;

public class AgentManager {


    public static void fetchAgentInfo(final ResultCallback<Agent> callback) {
        ApiManager.getInstance().getAgentApi()
                .getMyAgentInfo()
                .compose(RxHelper.handleHttpResult())
                .subscribe(new ProgressSubscriber<Agent>() {
                    @Override
                    protected void onBind(Agent data) {
                        // A null body calls neither callback method, so the caller hears nothing
                        // in that case.
                        if (data != null) {
                            SessionManager.saveAgent(data);
                            // 更新当前会员版本信息
                            SessionManager.updateMemberType(data.getMember());
                            // 更新用户信息后回调
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // The failure message is forwarded unchanged; loadAgentSettings passes an
                        // empty handler, so its failures are dropped.
                        callback.onFailure(msg);
                    }
                });
    }

    /**
     * 设置经纪人个人设定
     */
    public static void loadAgentSettings() {
        fetchAgentInfo(new ResultCallback<Agent>() {
            @Override
            public void onSuccess(Agent result) {
                // Any exception, such as null settings, silently skips the layout update and both
                // events.
                try {
                    SessionManager.setMemberType(result.getSettings().getLayout());

                    EventBusHelper.post(new PausePayload());
                    EventBusHelper.post(new StartPayload());
                } catch (Exception ignore) {
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }
}
