/*
 * Binds GroupDataActivity's views with ButterKnife. bind looks up six required views from the
 * source, casts five of them to their field types and assigns all six fields, then attaches
 * debounced click listeners to three containers that all forward to the activity's onClick. unbind
 * nulls the six fields and leaves the click listeners on their views.
 */
package com.zennevex.agent.ui.module.groupdata;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennevex.agent.R;

public class GroupDataActivity$$ViewBinder<T extends com.zennevex.agent.ui.module.groupdata.GroupDataActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description in its message when the id is absent,
        // so binding breaks if the layout lacks any of these ids.
        view = finder.findRequiredView(source, R.id.tv_startDate, "field 'startDateView'");
        target.startDateView = finder.castView(view, R.id.tv_startDate, "field 'startDateView'");
        view = finder.findRequiredView(source, R.id.tv_endDate, "field 'endDateView'");
        target.endDateView = finder.castView(view, R.id.tv_endDate, "field 'endDateView'");
        view = finder.findRequiredView(source, R.id.rv_name, "field 'nameListView'");
        target.nameListView = finder.castView(view, R.id.rv_name, "field 'nameListView'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.tv_title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.rg_selection, "field 'rgSelection'");
        target.rgSelection = finder.castView(view, R.id.rg_selection, "field 'rgSelection'");
        view = finder.findRequiredView(source, R.id.fl_date, "field 'dateSelectionView'");
        // The date container is stored as a plain View, so no cast is needed.
        target.dateSelectionView = view;
        view = finder.findRequiredView(source, R.id.fl_startDate, "method 'onClick'");
        // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks, so a double tap
        // does not open two date pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fl_endDate, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Reached through ButterKnife.unbind in the activity's onDestroy.
     */
    @Override public void unbind(T target) {
        target.startDateView = null;
        target.endDateView = null;
        target.nameListView = null;
        target.titleView = null;
        target.rgSelection = null;
        target.dateSelectionView = null;
    }
}
