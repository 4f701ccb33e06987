package com.zennevex.agent.callback2;

import io.swagger.client.model.FavoriteInfo;

import java.util.List;

/**
 * A paged list of favorite folders with pull-to-refresh and load-more.
 */
public interface LoadMoreCallback {
    void showItems(List<FavoriteInfo> items);

    void appendItems(List<FavoriteInfo> items);

    void showContent();

    void hideContent();

    void showEmpty();

    void hideEmpty();

    void showLoading();

    void hideLoading();

    void stopRefresh();

    void setNoMoreData();
}
