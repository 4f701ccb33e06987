/*
 * Resolves the floor dialog's pager, title, back icon and previous/next text views by id and
 * assigns them to its fields. Unbind nulls all five.
 */
package com.zennevex.agent.widget;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

// Generated code from Butter Knife. Do not modify!
public class SelectFloorDialog$$ViewBinder<T extends com.zennevex.agent.widget.SelectFloorDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required: findRequiredView throws, naming the field, if the id is missing from
    // the dialog's content view.
    view = finder.findRequiredView(source, R.id.dialog_select_floor_vp, "field 'mViewPager'");
    // castView converts the found view to the field's declared type, such as ViewPager, TextView
    // or ImageView.
    target.mViewPager = finder.castView(view, R.id.dialog_select_floor_vp, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.dialog_select_floor_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.dialog_select_floor_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.dialog_select_floor_tv_next, "field 'mTvNext'");
    target.mTvNext = finder.castView(view, R.id.dialog_select_floor_tv_next, "field 'mTvNext'");
    view = finder.findRequiredView(source, R.id.dialog_select_floor_iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.dialog_select_floor_iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.dialog_select_floor_tv_pre, "field 'mTvPre'");
    target.mTvPre = finder.castView(view, R.id.dialog_select_floor_tv_pre, "field 'mTvPre'");
  }

  /**
   * Reached through ButterKnife.unbind in the dialog's onDismiss, after the dialog has already
   * nulled these fields itself.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mTvTitle = null;
    target.mTvNext = null;
    target.mIvBack = null;
    target.mTvPre = null;
  }
}
