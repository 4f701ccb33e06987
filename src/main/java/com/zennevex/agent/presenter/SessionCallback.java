package com.zennevex.agent.presenter;

import io.swagger.client.model.Session;

/**
 * 会话回调接口
 */
public interface SessionCallback extends MessageCallback {
    /**
     * 收到会话时的回调
     *
     * @param session 会话
     */
    void onSession(Session session);
}
