/*
 * Binds the five views of the follow-up entry row into AddFollowUpFirstAddHolder's fields by
 * resource id and clears them again on unbind. Each lookup uses findRequiredView, so a layout
 * missing any id fails with an error naming the field in the quoted string. castView then casts
 * the found view to that field's declared type.
 */
package com.zennevex.agent.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

public class AddFollowUpFirstAddHolder$$ViewBinder<T extends AddFollowUpFirstAddHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.holder_add_followup_first_add_et, "field 'mEt'");
    target.mEt = finder.castView(view, R.id.holder_add_followup_first_add_et, "field 'mEt'");
    view = finder.findRequiredView(source, R.id.holder_add_followup_first_add_tv_cancel, "field 'mTvCancel'");
    target.mTvCancel = finder.castView(view, R.id.holder_add_followup_first_add_tv_cancel, "field 'mTvCancel'");
    view = finder.findRequiredView(source, R.id.holder_add_followup_first_add_tv_save, "field 'mTvSave'");
    target.mTvSave = finder.castView(view, R.id.holder_add_followup_first_add_tv_save, "field 'mTvSave'");
    view = finder.findRequiredView(source, R.id.holder_add_followup_first_add_tv_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.holder_add_followup_first_add_tv_count, "field 'mTvCount'");
    view = finder.findRequiredView(source, R.id.holder_add_followup_first_add_iv, "field 'mIv'");
    target.mIv = finder.castView(view, R.id.holder_add_followup_first_add_iv, "field 'mIv'");
  }

  @Override
  public void unbind(T target) {
    target.mEt = null;
    target.mTvCancel = null;
    target.mTvSave = null;
    target.mTvCount = null;
    target.mIv = null;
  }
}
