package com.zennevex.agent.presenter;

/**
 * Adds showError(String) beside MessageCallback's onMessage.
 */
public interface MessageView extends MessageCallback {

    void showError(String msg);

    void onMessage(String msg);

}
