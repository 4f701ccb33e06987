package com.zennevex.agent.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennevex.agent.R;

/**
 * Every id here must exist in fragment_member_house, because findRequiredView fails when a view is
 * absent.
 */
public class MemberHouseFragment$$ViewBinder<T extends MemberHouseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rcv_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.erl_refresh, "field 'mErlRefreshView'");
    target.mErlRefreshView = finder.castView(view, R.id.erl_refresh, "field 'mErlRefreshView'");
    view = finder.findRequiredView(source, R.id.base_tv_title, "field 'tvTitleView'");
    target.tvTitleView = finder.castView(view, R.id.base_tv_title, "field 'tvTitleView'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'mPbLoadingView'");
    target.mPbLoadingView = view;
    view = finder.findRequiredView(source, R.id.base_iv_back_btn, "method 'onClick'");
    // The back button's clicks go through DebouncingOnClickListener, which drops rapid repeated
    // clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared. The click listener stays attached to the back button view.
    target.mRecyclerView = null;
    target.mErlRefreshView = null;
    target.tvTitleView = null;
    target.mPbLoadingView = null;
  }
}
