/*
 * Connects TeamContactFragment to its layout: bind looks up the title, refresh layout and list
 * views by id and stores them in the fragment's fields, and routes clicks on the cancel button to
 * the fragment's onClick through a debouncing listener. unbind nulls the three view fields; the
 * button listener stays on the view.
 */
package com.zennevex.agent.fragment.teamcontact;

import android.view.View;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

public class TeamContactFragment$$ViewBinder<T extends TeamContactFragment> implements ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when an id is absent from the source.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.erl_refresh, "field 'erlRefresh'");
        target.erlRefresh = finder.castView(view, R.id.erl_refresh, "field 'erlRefresh'");
        view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
        target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
        view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.tvTitle = null;
        target.erlRefresh = null;
        target.rvList = null;
    }
}
