/*
 * Connects HomeLayoutActivity's eight view fields to views of its layout by id through
 * ButterKnife's Finder, and sends clicks on the large, small and member-style options to the
 * activity's onClick. bind fills the fields and attaches the listeners, and unbind clears the same
 * eight fields.
 */
package com.zennevex.agent.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennevex.agent.R;

public class HomeLayoutActivity$$ViewBinder<T extends HomeLayoutActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from source, and its message string names the
   * field. castView then assigns the found view to a field of the declared widget type. The local
   * view is reused for every lookup, so each setOnClickListener call applies to the view that was
   * just found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_preview, "field 'mIvPreview'");
    target.mIvPreview = finder.castView(view, R.id.iv_preview, "field 'mIvPreview'");
    view = finder.findRequiredView(source, R.id.aty_ll_btn_title, "field 'mAtyLlBtnTitle'");
    target.mAtyLlBtnTitle = finder.castView(view, R.id.aty_ll_btn_title, "field 'mAtyLlBtnTitle'");
    view = finder.findRequiredView(source, R.id.aty_ll_btn_desc, "field 'mAtyLlBtnDesc'");
    target.mAtyLlBtnDesc = finder.castView(view, R.id.aty_ll_btn_desc, "field 'mAtyLlBtnDesc'");
    view = finder.findRequiredView(source, R.id.ll_bottom_layout, "field 'mLlBottomLayout'");
    target.mLlBottomLayout = finder.castView(view, R.id.ll_bottom_layout, "field 'mLlBottomLayout'");
    view = finder.findRequiredView(source, R.id.activity_home_layout, "field 'mActivityHomeLayout'");
    target.mActivityHomeLayout = finder.castView(view, R.id.activity_home_layout, "field 'mActivityHomeLayout'");
    view = finder.findRequiredView(source, R.id.aty_cb_btn_large, "field 'mAtyCbBtnLarge' and method 'onClick'");
    target.mAtyCbBtnLarge = finder.castView(view, R.id.aty_cb_btn_large, "field 'mAtyCbBtnLarge'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a quick
    // double tap calls target.onClick only once. All three listeners forward to that one method,
    // and it tells the options apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.aty_cb_btn_small, "field 'mAtyCbBtnSmall' and method 'onClick'");
    target.mAtyCbBtnSmall = finder.castView(view, R.id.aty_cb_btn_small, "field 'mAtyCbBtnSmall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.aty_ll_btn_vip_mini, "field 'mAtyLlBtnVipMini' and method 'onClick'");
    target.mAtyLlBtnVipMini = finder.castView(view, R.id.aty_ll_btn_vip_mini, "field 'mAtyLlBtnVipMini'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the activity keeps no references to these views after
   * unbinding. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mIvPreview = null;
    target.mAtyLlBtnTitle = null;
    target.mAtyLlBtnDesc = null;
    target.mLlBottomLayout = null;
    target.mActivityHomeLayout = null;
    target.mAtyCbBtnLarge = null;
    target.mAtyCbBtnSmall = null;
    target.mAtyLlBtnVipMini = null;
  }
}
