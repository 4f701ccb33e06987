package com.zennevex.agent.callback2;

/**
 * A screen that shows either its content, a loading state or an empty state.
 */
public interface BaseView {
    void showContent();

    void hideContent();

    void showLoading();

    void hideLoading();

    void showEmpty();

    void hideEmpty();
}
