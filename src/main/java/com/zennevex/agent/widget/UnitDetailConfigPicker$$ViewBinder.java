/*
 * Binds the picker dialog's title, cancel, confirm and content views for ButterKnife. Cancel and
 * confirm get debouncing listeners that forward to target.onClick, and unbind nulls all four
 * fields.
 */
package com.zennevex.agent.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennevex.agent.R;

public class UnitDetailConfigPicker$$ViewBinder<T extends UnitDetailConfigPicker> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_picker_title, "field 'mTitleView'");
    target.mTitleView = (TextView) finder.castView(view, R.id.tv_picker_title, "field 'mTitleView'");
    // A missing id makes findRequiredView fail with this description, so the dialog layout must
    // provide all four ids.
    view = (View) finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = (TextView) finder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The content layout gets no listener; the dialog adds its wheel views to it after binding.
    view = (View) finder.findRequiredView(source, R.id.ll_picker_content, "field 'mLLContentView'");
    target.mLLContentView = (LinearLayout) finder.castView(view, R.id.ll_picker_content, "field 'mLLContentView'");
  }

  /**
   * Only the target's fields are cleared; listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.mTvCancel = null;
    target.mTvConfirm = null;
    target.mLLContentView = null;
  }
}
