/*
 * Binds the ten view fields of ShareAgentCardActivity to views found by resource id in the given
 * source, and clears them again on unbind. Each field takes two steps: findRequiredView looks the
 * view up, then castView converts it to the field's declared type. The quoted field name is passed
 * along so that a failed lookup or cast can report which field it was. The activity's
 * ButterKnife.bind(this) call fills these fields, so they stay null until that call has run.
 */
package com.zennevex.agent.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

public class ShareAgentCardActivity$$ViewBinder<T extends ShareAgentCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup, and each found view is cast into its field before
    // the next lookup starts.
    View view;
    // findRequiredView is used for every field, so the layout must contain every one of these ids;
    // a missing id stops binding here and never leaves a field null.
    view = finder.findRequiredView(source, R.id.activity_share_agent_card_scv, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.activity_share_agent_card_scv, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.activity_share_agent_card_iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.activity_share_agent_card_iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.activity_share_agent_card_tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.activity_share_agent_card_tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.activity_share_agent_card_tv_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.activity_share_agent_card_tv_count, "field 'mTvCount'");
    view = finder.findRequiredView(source, R.id.activity_share_agent_card_sdv, "field 'mShowingsDataView'");
    target.mShowingsDataView = finder.castView(view, R.id.activity_share_agent_card_sdv, "field 'mShowingsDataView'");
    view = finder.findRequiredView(source, R.id.activity_share_agent_card_iv_save, "field 'mIvSave'");
    target.mIvSave = finder.castView(view, R.id.activity_share_agent_card_iv_save, "field 'mIvSave'");
    view = finder.findRequiredView(source, R.id.activity_share_agent_card_iv_share_wechat, "field 'mIvShareWechat'");
    target.mIvShareWechat = finder.castView(view, R.id.activity_share_agent_card_iv_share_wechat, "field 'mIvShareWechat'");
    view = finder.findRequiredView(source, R.id.activity_share_agent_card_iv_share_wemoments, "field 'mIvShareMoments'");
    target.mIvShareMoments = finder.castView(view, R.id.activity_share_agent_card_iv_share_wemoments, "field 'mIvShareMoments'");
    view = finder.findRequiredView(source, R.id.activity_share_agent_card_iv_zxing, "field 'mIvZxing'");
    target.mIvZxing = finder.castView(view, R.id.activity_share_agent_card_iv_zxing, "field 'mIvZxing'");
    view = finder.findRequiredView(source, R.id.activity_share_agent_card_tv_cancel, "field 'mTvCancel'");
    target.mTvCancel = finder.castView(view, R.id.activity_share_agent_card_tv_cancel, "field 'mTvCancel'");
  }

  @Override
  public void unbind(T target) {
    target.mScrollView = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvCount = null;
    target.mShowingsDataView = null;
    target.mIvSave = null;
    target.mIvShareWechat = null;
    target.mIvShareMoments = null;
    target.mIvZxing = null;
    target.mTvCancel = null;
  }
}
