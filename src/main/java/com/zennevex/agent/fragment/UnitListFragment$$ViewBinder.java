/*
 * Binds the six view fields of UnitListFragment from its layout and clears them again. bind looks
 * up each id through the Finder and casts the result to the field's type, so one id missing from
 * the layout stops the whole bind. unbind sets the same six fields back to null, so the fragment
 * stops holding the views.
 */
package com.zennevex.agent.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ajguan.library.EasyRefreshLayout;
import com.zennevex.agent.R;
import com.zennevex.agent.widget.HomeFilterTitlebar;
import com.zennevex.agent.widget.NewHomeSearchTitleBar;

/**
 * Works for UnitListFragment and any subclass; the fields it assigns must stay non-private in the
 * fragment for these direct writes to compile.
 */
public class UnitListFragment$$ViewBinder<T extends UnitListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in ButterKnife's error when the id is missing; the
    // view local is reused for every lookup.
    view = (View) finder.findRequiredView(source, R.id.rcv_unit_fragment_list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.rcv_unit_fragment_list, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.erl_unit_fragment_refresh, "field 'mErlRefreshView'");
    target.mErlRefreshView = (EasyRefreshLayout) finder.castView(view, R.id.erl_unit_fragment_refresh, "field 'mErlRefreshView'");
    view = (View) finder.findRequiredView(source, R.id.htb_unit_fragment_searchtitlebar, "field 'mHtbSearchView'");
    target.mHtbSearchView = (NewHomeSearchTitleBar) finder.castView(view, R.id.htb_unit_fragment_searchtitlebar, "field 'mHtbSearchView'");
    view = (View) finder.findRequiredView(source, R.id.htb_unit_fragment_filtertitlebar, "field 'mHtbFilterView'");
    target.mHtbFilterView = (HomeFilterTitlebar) finder.castView(view, R.id.htb_unit_fragment_filtertitlebar, "field 'mHtbFilterView'");
    view = (View) finder.findRequiredView(source, R.id.layout_unit_fragment_empty, "field 'mEmptyView'");
    // mEmptyView and mEmptyNavigatorView are declared as plain View, so no cast step is needed for
    // them.
    target.mEmptyView = view;
    view = (View) finder.findRequiredView(source, R.id.tv_home_search_empty_navigator, "field 'mEmptyNavigatorView'");
    target.mEmptyNavigatorView = view;
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mErlRefreshView = null;
    target.mHtbSearchView = null;
    target.mHtbFilterView = null;
    target.mEmptyView = null;
    target.mEmptyNavigatorView = null;
  }
}
