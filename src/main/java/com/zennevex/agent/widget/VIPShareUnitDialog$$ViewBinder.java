/*
 * Binds the dialog's views and click handlers to its annotated fields in ButterKnife's
 * generated-binder style. Each required view is looked up by id, cast and stored. The cancel,
 * button-text, copy-phone and copy-confirm views forward clicks to the dialog's single onClick.
 * unbind later clears every stored reference.
 */
package com.zennevex.agent.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennevex.agent.R;

public class VIPShareUnitDialog$$ViewBinder<T extends VIPShareUnitDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so
    // every view listed here must exist in the dialog's content.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_btn_text, "field 'mTvBtnText' and method 'onClick'");
    target.mTvBtnText = finder.castView(view, R.id.tv_btn_text, "field 'mTvBtnText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_btn_copy, "field 'mRlCopyView'");
    // The field is typed as a plain View, so the found view is stored directly without castView.
    target.mRlCopyView = view;
    view = finder.findRequiredView(source, R.id.tv_btn_copy_phone, "field 'mTvCopyPhoneView' and method 'onClick'");
    target.mTvCopyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_btn_copy_confirm, "field 'mTvCopyConfirmView' and method 'onClick'");
    target.mTvCopyConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the references after the views go away keeps the dialog from holding on to them.
    target.mTvCancel = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mTvBtnText = null;
    target.mRlCopyView = null;
    target.mTvCopyPhoneView = null;
    target.mTvCopyConfirmView = null;
  }
}
