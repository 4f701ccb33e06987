package com.zennevex.agent.callback2;

/**
 * 公共加载View
 */
public interface LoadingView {

    /**
     * Three states only: loading shown, loading hidden, and error.
     */
    void showLoading();

    void hideLoading();

    void showError();
}
