package com.zennevex.agent.presenter;

/**
 * 消息回调接口
 */
public interface MessageCallback {
    /**
     * 收到某个消息时使用的回调
     */
    void onMessage(String message);
}
