/*
 * Connects the share screen's layout to its activity: `bind` looks up four required views and
 * stores them in the activity's fields, and `unbind` clears them. The copy-phone and confirm
 * buttons both get debouncing click listeners that call the same `target.onClick`, which tells
 * them apart by view id.
 */
package com.zennevex.agent.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

public class VipShareActivity$$ViewBinder<T extends com.zennevex.agent.activity.VipShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_list, "field 'mRecyclerList'");
    // `castView` casts the found view to the field's type, here `RecyclerView`.
    target.mRecyclerList = finder.castView(view, R.id.recycler_list, "field 'mRecyclerList'");
    view = finder.findRequiredView(source, R.id.rl_btn_copy, "field 'mRlFooterView'");
    target.mRlFooterView = view;
    view = finder.findRequiredView(source, R.id.tv_btn_copy_phone, "field 'mTvAllSelectView' and method 'onClick'");
    target.mTvAllSelectView = view;
    // `DebouncingOnClickListener` drops rapid repeat clicks, so one tap cannot toggle select-all
    // twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_btn_copy_confirm, "field 'mTvConfirmView' and method 'onClick'");
    target.mTvConfirmView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing all four references lets the views be released once the binding is no longer used.
    target.mRecyclerList = null;
    target.mRlFooterView = null;
    target.mTvAllSelectView = null;
    target.mTvConfirmView = null;
  }
}
