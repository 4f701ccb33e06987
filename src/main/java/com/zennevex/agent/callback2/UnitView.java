/*
 * Display callbacks for a paged Unit list where each page carries a has-more flag and the
 * unit_total count.
 */
package com.zennevex.agent.callback2;

import com.zennevex.agent.bean.Unit;

import java.util.List;

public interface UnitView extends BaseView {

    void showUnits(List<Unit> data, boolean hasMore, int unit_total);

    void appendUnits(List<Unit> data, boolean hasMore, int unit_total);

    void hideLoading();
}
