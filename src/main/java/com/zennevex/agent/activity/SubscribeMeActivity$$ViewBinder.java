/*
 * Binds the two setting items of SubscribeMeActivity into its fields by id and sends clicks on
 * both to its onClick. The click listener is debouncing, so rapid repeat taps are dropped. unbind
 * clears both fields.
 */
package com.zennevex.agent.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennevex.agent.R;
import com.zennevex.agent.widget.SettingItemView;

// Generated code from Butter Knife. Do not modify!
public class SubscribeMeActivity$$ViewBinder<T extends SubscribeMeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.aty_setting_siv_all, "field 'mAtySettingSivAll' and method 'onClick'");
    target.mAtySettingSivAll = finder.castView(view, R.id.aty_setting_siv_all, "field 'mAtySettingSivAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.aty_setting_siv_check, "field 'mAtySettingSivCheck' and method 'onClick'");
    target.mAtySettingSivCheck = finder.castView(view, R.id.aty_setting_siv_check, "field 'mAtySettingSivCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * After unbind both fields are null, so the target must not touch them again.
   */
  @Override public void unbind(T target) {
    target.mAtySettingSivAll = null;
    target.mAtySettingSivCheck = null;
  }
}
