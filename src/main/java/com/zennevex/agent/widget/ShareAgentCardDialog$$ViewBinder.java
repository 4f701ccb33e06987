package com.zennevex.agent.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

/**
 * Binds the four share icons from source, with the dialog as their click listener. Each lookup is
 * required, so a missing id or a wrong view type fails in bind, with the quoted field name in the
 * error.
 */
public class ShareAgentCardDialog$$ViewBinder<T extends ShareAgentCardDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_share_agent_card_iv_share_card, "field 'mIvShareCard'");
    target.mIvShareCard = finder.castView(view, R.id.dialog_share_agent_card_iv_share_card, "field 'mIvShareCard'");
    view.setOnClickListener(target);
    view = finder.findRequiredView(source, R.id.dialog_share_agent_card_iv_share_wechat, "field 'mIvShareWechat'");
    target.mIvShareWechat = finder.castView(view, R.id.dialog_share_agent_card_iv_share_wechat, "field 'mIvShareWechat'");
    view.setOnClickListener(target);
    view = finder.findRequiredView(source, R.id.dialog_share_agent_card_iv_share_moments, "field 'mIvShareMoment'");
    target.mIvShareMoment = finder.castView(view, R.id.dialog_share_agent_card_iv_share_moments, "field 'mIvShareMoment'");
    view.setOnClickListener(target);
    view = finder.findRequiredView(source, R.id.dialog_share_agent_card_iv_share_copy_link, "field 'mIvCopy'");
    target.mIvCopy = finder.castView(view, R.id.dialog_share_agent_card_iv_share_copy_link, "field 'mIvCopy'");
    view.setOnClickListener(target);
  }

  @Override
  public void unbind(T target) {
    // Clears the four fields so the dialog holds no view references after unbind.
    target.mIvShareCard = null;
    target.mIvShareWechat = null;
    target.mIvShareMoment = null;
    target.mIvCopy = null;
  }
}
