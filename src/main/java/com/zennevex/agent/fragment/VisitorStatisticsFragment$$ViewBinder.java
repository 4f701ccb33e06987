/*
 * Binds the visitor statistics views and click handlers into the fragment, and clears the view
 * fields on unbind. The right-hand title and the back icon both call the fragment's onClick. The
 * empty view and the loading view are kept as plain Views, without a cast.
 */
package com.zennevex.agent.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ajguan.library.EasyRefreshLayout;
import com.zennevex.agent.R;

public class VisitorStatisticsFragment$$ViewBinder<T extends VisitorStatisticsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_tv_right, "field 'mTvRightView' and method 'onClick'");
    target.mTvRightView = finder.castView(view, R.id.activity_tv_right, "field 'mTvRightView'");
    // ButterKnife's DebouncingOnClickListener ignores a second tap that arrives before its posted
    // re-enable runs, and this holds across every listener of this kind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_column_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_column_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.erl_column_refresh, "field 'mErlRefreshView'");
    target.mErlRefreshView = finder.castView(view, R.id.erl_column_refresh, "field 'mErlRefreshView'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'mLlEmptyView'");
    target.mLlEmptyView = view;
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'mPbLoadingView'");
    target.mPbLoadingView = view;
    // The back icon has no field, so only its listener is set, and unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.activity_iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvRightView = null;
    target.mRecyclerView = null;
    target.mErlRefreshView = null;
    target.mLlEmptyView = null;
    target.mPbLoadingView = null;
  }
}
