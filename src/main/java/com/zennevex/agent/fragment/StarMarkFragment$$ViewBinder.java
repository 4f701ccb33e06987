/*
 * Copies four views from the fragment's inflated layout into its fields, and clears the fields
 * again on unbind. The quoted field names are used only in the error raised when a view is missing
 * or has the wrong type.
 */
package com.zennevex.agent.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ajguan.library.EasyRefreshLayout;
import com.zennevex.agent.R;

public class StarMarkFragment$$ViewBinder<T extends StarMarkFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id and then cast to its field's declared type, so a missing id or a
   * mismatched class fails here, at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.erl_fra_star_mark, "field 'mErlRefreshView'");
    target.mErlRefreshView = finder.castView(view, R.id.erl_fra_star_mark, "field 'mErlRefreshView'");
    view = finder.findRequiredView(source, R.id.rv_fra_star_mark, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_fra_star_mark, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.pb_fra_star_mark, "field 'mPbLoadingView'");
    target.mPbLoadingView = finder.castView(view, R.id.pb_fra_star_mark, "field 'mPbLoadingView'");
    view = finder.findRequiredView(source, R.id.tv_fra_star_mark_empty, "field 'mTvEmptyView'");
    target.mTvEmptyView = finder.castView(view, R.id.tv_fra_star_mark_empty, "field 'mTvEmptyView'");
  }

  /**
   * Nulling the fields drops the references to the destroyed view tree.
   */
  @Override public void unbind(T target) {
    target.mErlRefreshView = null;
    target.mRecyclerView = null;
    target.mPbLoadingView = null;
    target.mTvEmptyView = null;
  }
}
