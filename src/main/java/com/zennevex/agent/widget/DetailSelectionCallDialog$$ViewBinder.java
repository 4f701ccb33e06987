/*
 * ButterKnife binder that finds the cancel row, the contact container and the title of
 * DetailSelectionCallDialog by id and assigns them to its protected fields; unbind nulls them.
 */
package com.zennevex.agent.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

public class DetailSelectionCallDialog$$ViewBinder<T extends DetailSelectionCallDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, using the quoted field name in its message.
    view = finder.findRequiredView(source, R.id.dialog_detail_selection_call_ll_cancel, "field 'mLlCancel'");
    target.mLlCancel = finder.castView(view, R.id.dialog_detail_selection_call_ll_cancel, "field 'mLlCancel'");
    view = finder.findRequiredView(source, R.id.dialog_detail_selection_call_ll_container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.dialog_detail_selection_call_ll_container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.dialog_detail_selection_call_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.dialog_detail_selection_call_tv_title, "field 'mTvTitle'");
  }

  /**
   * Clears the references so the dialog stops holding these views.
   */
  @Override public void unbind(T target) {
    target.mLlCancel = null;
    target.mContainer = null;
    target.mTvTitle = null;
  }
}
