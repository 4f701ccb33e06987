package com.zennevex.agent.callback2;

import com.zennevex.agent.bean.Unit;

import java.util.List;

/**
 * View callbacks for a unit list; each list callback also carries the refresh flag and the total
 * count.
 */
public interface UnitListView {

    void showSaleUnits(List<Unit> units, boolean isRefresh, int total);

    void showOfflineUnits(List<Unit> units, boolean isRefresh, int total);

    void showRentUnits(List<Unit> units, boolean isRefresh, int total);

    void hideEmptyGuide();

    void postIndexAction();

    void showEmptyGuide();

    void showSyncProgress();

    void hideSyncProgress();

    void hideTitleLoading();

    void showTitleLoading();
}
