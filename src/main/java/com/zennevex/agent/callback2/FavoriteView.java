package com.zennevex.agent.callback2;

import com.zennevex.agent.bean.FavoriteUnit;

import io.swagger.client.model.FavoriteInfo;

import java.util.List;

/**
 * One favorites folder: its header and its paged units.
 */
public interface FavoriteView {
    void showFavoriteInfo(FavoriteInfo info);

    void showItems(List<FavoriteUnit> items);

    void appendItems(List<FavoriteUnit> items);

    void showLoading();

    void hideLoading();

    void stopRefresh();

    void onRefreshComplete();

    void onLoadMoreComplete();

    void showNoMore();

    void onUnitDeleted();
}
