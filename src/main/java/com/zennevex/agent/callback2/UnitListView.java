package com.zennevex.agent.callback2;

import com.zennevex.agent.bean.Unit;

import java.util.List;

/**
 * View callbacks for a unit list; each list callback also carries the sample-mode flag (true when
 * the tab is empty) and the tab's unit count.
 */
public interface UnitListView {

    void showSaleUnits(List<Unit> units, boolean sampleMode, int total);

    void showOfflineUnits(List<Unit> units, boolean sampleMode, int total);

    void showRentUnits(List<Unit> units, boolean sampleMode, int total);

    void hideEmptyGuide();

    void postIndexAction();

    void showEmptyGuide();

    void showSyncProgress();

    void hideSyncProgress();

    void hideTitleLoading();

    void showTitleLoading();
}
