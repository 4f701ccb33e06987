package com.zennevex.agent.callback2;

/**
 * 公共加载View
 */
public interface LoadingView {

    /**
     * Closes the screen after a successful save.
     */
    void closeScreen();

    void showUploadProgress();

    void hideUploadProgress();
}
