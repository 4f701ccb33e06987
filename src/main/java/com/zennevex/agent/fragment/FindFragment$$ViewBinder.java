/*
 * Binds FindFragment's list, refresh layout and contribute view from a layout by id, using
 * ButterKnife's Finder. Clicks on the contribute view reach the fragment's onClick through a
 * debouncing listener. A single lookup both stores that view and attaches the listener, and unbind
 * nulls the three fields.
 */
package com.zennevex.agent.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennevex.agent.R;

public class FindFragment$$ViewBinder<T extends com.zennevex.agent.fragment.FindFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_column_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_column_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.erl_column_refresh, "field 'mErlRefreshView'");
    target.mErlRefreshView = finder.castView(view, R.id.erl_column_refresh, "field 'mErlRefreshView'");
    // findRequiredView fails if the id is missing. The quoted text only names this binding in that
    // error.
    view = finder.findRequiredView(source, R.id.tv_contribute, "field 'mTvContributeView' and method 'onClick'");
    target.mTvContributeView = view;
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
    target.mTvContributeView = null;
  }
}
