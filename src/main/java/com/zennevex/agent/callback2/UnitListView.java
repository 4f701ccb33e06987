package com.zennevex.agent.callback2;

import com.zennevex.agent.bean.Unit;

import java.util.List;

/**
 * View callbacks for a unit list; each list callback also carries the refresh flag and the total
 * count.
 */
public interface UnitListView {

    void showUnits(List<Unit> units, boolean isRefresh, int total);

    void refreshUnits(List<Unit> units, boolean isRefresh, int total);

    void appendUnits(List<Unit> units, boolean isRefresh, int total);

    void showEmpty();

    void showLoading();

    void hideLoading();

    void showError();

    void onRetry();

    void onRefresh();

    void onLoadMore();
}
