package com.zennevex.agent.callback2;

import io.swagger.client.model.VisitorInfo;

import java.util.List;

/**
 * The paged list of visitors of the agent's pages.
 */
public interface VisitorListView {
    void showItems(List<VisitorInfo> items);

    void appendItems(List<VisitorInfo> items);

    void showContent();

    void hideContent();

    void showEmpty();

    void hideEmpty();

    void showLoading();

    void hideLoading();

    void stopRefresh();

    void setNoMoreData();
}
