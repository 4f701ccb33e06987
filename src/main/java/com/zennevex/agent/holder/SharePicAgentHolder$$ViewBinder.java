/*
 * Connects SharePicAgentHolder's five agent-card fields to their views when ButterKnife.bind is
 * called on the holder, and nulls them in unbind. findRequiredView throws with the quoted field
 * description if an id is missing from the layout, and castView fails if the found view is not of
 * the field's type.
 */
package com.zennevex.agent.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennevex.agent.R;
import com.zennevex.agent.widget.CircleImageView;

public class SharePicAgentHolder$$ViewBinder<T extends SharePicAgentHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The avatar view must be the app's CircleImageView, because that is the declared type of
    // mIvAvatar.
    view = finder.findRequiredView(source, R.id.holder_share_pic_agent_iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.holder_share_pic_agent_iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.holder_share_pic_agent_tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.holder_share_pic_agent_tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.holder_share_pic_agent_tv_wechat, "field 'mTvWechat'");
    target.mTvWechat = finder.castView(view, R.id.holder_share_pic_agent_tv_wechat, "field 'mTvWechat'");
    view = finder.findRequiredView(source, R.id.holder_share_pic_agent_tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.holder_share_pic_agent_tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.holder_share_pic_agent_tv_rank, "field 'mTvRank'");
    target.mTvRank = finder.castView(view, R.id.holder_share_pic_agent_tv_rank, "field 'mTvRank'");
  }

  /**
   * Clears the same five fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvWechat = null;
    target.mTvPhone = null;
    target.mTvRank = null;
  }
}
