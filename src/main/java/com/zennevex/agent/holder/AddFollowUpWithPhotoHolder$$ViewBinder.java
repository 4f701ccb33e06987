/*
 * Binds the time, content, photo and root views of a photo follow-up row into
 * AddFollowUpWithPhotoHolder. Each lookup fails with the quoted field name if the layout lacks the
 * id, and unbind nulls all four fields.
 */
package com.zennevex.agent.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

public class AddFollowUpWithPhotoHolder$$ViewBinder<T extends AddFollowUpWithPhotoHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.holder_add_followup_with_photo_tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.holder_add_followup_with_photo_tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.holder_add_followup_with_photo_tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.holder_add_followup_with_photo_tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.holder_add_followup_with_photo_iv, "field 'mIv'");
    target.mIv = finder.castView(view, R.id.holder_add_followup_with_photo_iv, "field 'mIv'");
    view = finder.findRequiredView(source, R.id.holder_add_followup_with_photo_root, "field 'mRootView'");
    // Assigned without castView because mRootView is declared as a plain View.
    target.mRootView = view;
  }

  @Override
  public void unbind(T target) {
    target.mTvTime = null;
    target.mTvContent = null;
    target.mIv = null;
    target.mRootView = null;
  }
}
