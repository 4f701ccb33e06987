/*
 * Connects FavoriteListFragment's four view fields and its click handler to views in an inflated
 * layout, using ButterKnife's Finder. bind looks up each id as a required view and casts it when
 * the field needs a narrower type. Clicks on the back view and the right-hand title view go to the
 * fragment's onClick through a debouncing listener. unbind nulls the four fields so the fragment
 * keeps no views after unbinding.
 */
package com.zennevex.agent.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennevex.agent.R;

public class FavoriteListFragment$$ViewBinder<T extends com.zennevex.agent.fragment.FavoriteListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_column_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_column_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.erl_column_refresh, "field 'mErlRefreshView'");
    target.mErlRefreshView = finder.castView(view, R.id.erl_column_refresh, "field 'mErlRefreshView'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'mLlEmptyView'");
    target.mLlEmptyView = view;
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'mPbLoadingView'");
    target.mPbLoadingView = view;
    // The two click views are not stored in fields, so unbind has nothing to clear for them and
    // their listeners stay attached.
    view = finder.findRequiredView(source, R.id.activity_iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_tv_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mErlRefreshView = null;
    target.mLlEmptyView = null;
    target.mPbLoadingView = null;
  }
}
