/*
 * Display callbacks for a paged item list: first page, appended pages, a total count, loading
 * state, end of refresh and end of the list.
 */
package com.zennevex.agent.callback2;

import com.zennevex.agent.unit.UnitRmInterface;

import java.util.List;

public interface ItemListView {
    void showItems(List<? extends UnitRmInterface> data);

    void showCount(int count);

    void appendItems(List<? extends UnitRmInterface> data);

    void showLoading();

    void hideLoading();

    void stopRefresh();

    void disableLoadMore();
}
