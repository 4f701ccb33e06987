package com.zennevex.agent.presenter;

/**
 * Re-declares showError(String) from MessageCallback and adds onMessage for other text.
 */
public interface MessageView extends MessageCallback {

    @Override
    void showError(String msg);

    void onMessage(String msg);

}
