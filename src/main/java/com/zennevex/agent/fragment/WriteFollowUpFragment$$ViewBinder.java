/*
 * ButterKnife binder for WriteFollowUpFragment. bind finds each view by id in source, casts it to
 * the type of the matching package-private field and assigns it on the target. unbind nulls the
 * same ten fields. It covers the same views as WriteClientFollowUpFragment's binder plus the
 * group-name label, so the fragment's layout must contain every id listed, tv_groupName included.
 */
package com.zennevex.agent.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

public class WriteFollowUpFragment$$ViewBinder<T extends com.zennevex.agent.fragment.WriteFollowUpFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with an error naming the quoted field, before any
    // later field is set.
    view = finder.findRequiredView(source, R.id.unit_edit_iv_back_btn, "field 'mTvBackView'");
    target.mTvBackView = finder.castView(view, R.id.unit_edit_iv_back_btn, "field 'mTvBackView'");
    view = finder.findRequiredView(source, R.id.unit_edit_tv_save, "field 'mTvSaveView'");
    target.mTvSaveView = finder.castView(view, R.id.unit_edit_tv_save, "field 'mTvSaveView'");
    view = finder.findRequiredView(source, R.id.unit_edit_tv_title, "field 'mTvTitleView'");
    target.mTvTitleView = finder.castView(view, R.id.unit_edit_tv_title, "field 'mTvTitleView'");
    view = finder.findRequiredView(source, R.id.unit_edit_tv_title_desc, "field 'mTvSubTitleView'");
    target.mTvSubTitleView = finder.castView(view, R.id.unit_edit_tv_title_desc, "field 'mTvSubTitleView'");
    view = finder.findRequiredView(source, R.id.et_write_followup, "field 'mEtWhiteView'");
    target.mEtWhiteView = finder.castView(view, R.id.et_write_followup, "field 'mEtWhiteView'");
    view = finder.findRequiredView(source, R.id.iv_white_followup_pic, "field 'mIvPicView'");
    target.mIvPicView = finder.castView(view, R.id.iv_white_followup_pic, "field 'mIvPicView'");
    view = finder.findRequiredView(source, R.id.tv_white_followup_count, "field 'mTvCountView'");
    target.mTvCountView = finder.castView(view, R.id.tv_white_followup_count, "field 'mTvCountView'");
    view = finder.findRequiredView(source, R.id.tv_groupName, "field 'mTvGroupName'");
    // mTvGroupName is bound for every instance because WriteFollowUpFragment gives it a click
    // listener unconditionally in setListeners.
    target.mTvGroupName = finder.castView(view, R.id.tv_groupName, "field 'mTvGroupName'");
    view = finder.findRequiredView(source, R.id.ll_syncToGroup, "field 'mRlSyncGroupView'");
    // Stored without castView because the field is declared as a plain View.
    target.mRlSyncGroupView = view;
    view = finder.findRequiredView(source, R.id.tv_white_followup_tip, "field 'mTvTipView'");
    target.mTvTipView = finder.castView(view, R.id.tv_white_followup_tip, "field 'mTvTipView'");
  }

  /**
   * Nulls every field that bind assigned, so no view references remain on the target.
   */
  @Override public void unbind(T target) {
    target.mTvBackView = null;
    target.mTvSaveView = null;
    target.mTvTitleView = null;
    target.mTvSubTitleView = null;
    target.mEtWhiteView = null;
    target.mIvPicView = null;
    target.mTvCountView = null;
    target.mTvGroupName = null;
    target.mRlSyncGroupView = null;
    target.mTvTipView = null;
  }
}
