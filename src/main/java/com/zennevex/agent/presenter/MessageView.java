package com.zennevex.agent.presenter;

/**
 * Adds onSuccess(String) beside MessageCallback's onMessage.
 */
public interface MessageView extends MessageCallback {

    void onSuccess(String msg);

    void onMessage(String msg);

}
