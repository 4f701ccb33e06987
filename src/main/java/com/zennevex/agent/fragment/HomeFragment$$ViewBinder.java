/*
 * Binds HomeFragment's title bar and pager fields to the views with their ids in the given source,
 * and sets both fields back to null on unbind.
 */
package com.zennevex.agent.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails when no view has this id, and the quoted field name goes into
        // that failure's message. castView then converts the view to the field's type.
        view = finder.findRequiredView(source, R.id.htb_home_fragment_titlebar, "field 'mHtbTitleView'");
        target.mHtbTitleView = finder.castView(view, R.id.htb_home_fragment_titlebar, "field 'mHtbTitleView'");
        view = finder.findRequiredView(source, R.id.hvp_home_fragment_page, "field 'mHvpPageView'");
        target.mHvpPageView = finder.castView(view, R.id.hvp_home_fragment_page, "field 'mHvpPageView'");
    }

    @Override
    public void unbind(T target) {
        target.mHtbTitleView = null;
        target.mHvpPageView = null;
    }
}
