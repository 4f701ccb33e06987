/*
 * Binds RecommendColumnFragment's list, refresh layout and back button from its inflated layout
 * into package-visible fields. unbind clears all three. The click listener on backView is set by
 * the fragment itself.
 */
package com.zennevex.agent.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ajguan.library.EasyRefreshLayout;
import com.zennevex.agent.R;

public class RecommendColumnFragment$$ViewBinder<T extends RecommendColumnFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_column_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_column_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.erl_column_refresh, "field 'mErlRefreshView'");
    target.mErlRefreshView = finder.castView(view, R.id.erl_column_refresh, "field 'mErlRefreshView'");
    // backView stays a plain View; the fragment adds its click listener in onViewCreated.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'backView'");
    target.backView = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing these fields does not remove the back button's listener.
    target.mRecyclerView = null;
    target.mErlRefreshView = null;
    target.backView = null;
  }
}
