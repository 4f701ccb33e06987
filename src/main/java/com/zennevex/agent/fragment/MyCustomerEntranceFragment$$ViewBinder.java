package com.zennevex.agent.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennevex.agent.R;

/**
 * All five ids must exist in the layout. rl_show and rl_hide are bound both as fields and as click
 * targets, while activity_iv_back is a click target only.
 */
public class MyCustomerEntranceFragment$$ViewBinder<T extends MyCustomerEntranceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_show, "field 'mRvShowView' and method 'onClick'");
    target.mRvShowView = view;
    // Each click goes through DebouncingOnClickListener. Rapid repeated taps are dropped instead
    // of each starting another saveSettings call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_hide, "field 'mRvHideView' and method 'onClick'");
    target.mRvHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_show, "field 'mIvShowView'");
    target.mIvShowView = view;
    view = finder.findRequiredView(source, R.id.iv_hide, "field 'mIvHideView'");
    target.mIvHideView = view;
    view = finder.findRequiredView(source, R.id.activity_iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The back button has no field, so nothing is cleared for it. The listeners stay on the views.
    target.mRvShowView = null;
    target.mRvHideView = null;
    target.mIvShowView = null;
    target.mIvHideView = null;
  }
}
