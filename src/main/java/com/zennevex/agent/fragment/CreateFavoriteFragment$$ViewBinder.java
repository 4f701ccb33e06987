/*
 * Connects CreateFavoriteFragment to its layout. bind finds seven views by id in source, casts
 * each into the matching fragment field, and attaches debouncing click listeners to the cancel,
 * finish and clear-icon views. All three listeners forward to the same onClick, which switches on
 * the view id. Each findRequiredView call gets a description of the field and method, so a missing
 * id fails with a message that names them. unbind nulls every field set here, so the fragment
 * keeps no view references after its view is gone.
 */
package com.zennevex.agent.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennevex.agent.R;

public class CreateFavoriteFragment$$ViewBinder<T extends com.zennevex.agent.fragment.CreateFavoriteFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancelView' and method 'onClick'");
    target.mTvCancelView = finder.castView(view, R.id.tv_cancel, "field 'mTvCancelView'");
    // view still holds the cancel view from the lookup above, so find, cast and setOnClickListener
    // must stay together in this order for each clickable id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'mTvFinishView' and method 'onClick'");
    target.mTvFinishView = finder.castView(view, R.id.tv_finish, "field 'mTvFinishView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_jpush_list_tv_title, "field 'mTvTitleView'");
    target.mTvTitleView = finder.castView(view, R.id.activity_jpush_list_tv_title, "field 'mTvTitleView'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'mEtTitleView'");
    target.mEtTitleView = finder.castView(view, R.id.et_title, "field 'mEtTitleView'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContentView'");
    target.mEtContentView = finder.castView(view, R.id.et_content, "field 'mEtContentView'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumberView'");
    target.mTvNumberView = finder.castView(view, R.id.tv_number, "field 'mTvNumberView'");
    // The clear icon is the third clickable view; its id must match the iv_edit_delete case in the
    // fragment's onClick.
    view = finder.findRequiredView(source, R.id.iv_edit_delete, "field 'mIvDeleteView' and method 'onClick'");
    target.mIvDeleteView = finder.castView(view, R.id.iv_edit_delete, "field 'mIvDeleteView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only field references are cleared; the click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mTvCancelView = null;
    target.mTvFinishView = null;
    target.mTvTitleView = null;
    target.mEtTitleView = null;
    target.mEtContentView = null;
    target.mTvNumberView = null;
    target.mIvDeleteView = null;
  }
}
