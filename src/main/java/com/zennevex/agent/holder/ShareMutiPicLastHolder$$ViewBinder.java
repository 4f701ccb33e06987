/*
 * Connects ShareMutiPicLastHolder's seventeen view fields to the views of its inflated layout,
 * then releases them. ButterKnife.bind(holder, view) finds this class by the holder's class name
 * and calls bind, passing the root view as source. unbind clears the same seventeen fields. A
 * field added to the holder with @Bind needs a matching find-and-cast pair in bind and a null
 * assignment in unbind, so the two lists stay matched.
 */
package com.zennevex.agent.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennevex.agent.R;
import com.zennevex.agent.widget.FlowLayout;

public class ShareMutiPicLastHolder$$ViewBinder<T extends ShareMutiPicLastHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView looks the id up under source and throws when the
   * layout lacks it, naming the field through the quoted description. castView then converts the
   * view to the field's declared type, inferred from the assignment, and fails if the found view
   * is of another class.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.holder_share_multipic_scroll, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.holder_share_multipic_scroll, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.holder_share_multipic_iv, "field 'mIv'");
    target.mIv = finder.castView(view, R.id.holder_share_multipic_iv, "field 'mIv'");
    view = finder.findRequiredView(source, R.id.holder_share_multipic_tv_unit_name, "field 'mTvUnitName'");
    target.mTvUnitName = finder.castView(view, R.id.holder_share_multipic_tv_unit_name, "field 'mTvUnitName'");
    view = finder.findRequiredView(source, R.id.holder_share_multipic_tv_locate, "field 'mTvLocate'");
    target.mTvLocate = finder.castView(view, R.id.holder_share_multipic_tv_locate, "field 'mTvLocate'");
    view = finder.findRequiredView(source, R.id.holder_share_multipic_tv_area, "field 'mTvArea'");
    target.mTvArea = finder.castView(view, R.id.holder_share_multipic_tv_area, "field 'mTvArea'");
    view = finder.findRequiredView(source, R.id.holder_share_multipic_tv_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.holder_share_multipic_tv_tip, "field 'mTvTip'");
    view = finder.findRequiredView(source, R.id.holder_share_multipic_tv_struct_1, "field 'mTvStruct1'");
    target.mTvStruct1 = finder.castView(view, R.id.holder_share_multipic_tv_struct_1, "field 'mTvStruct1'");
    view = finder.findRequiredView(source, R.id.holder_share_multipic_tv_struct_2, "field 'mTvStruct2'");
    target.mTvStruct2 = finder.castView(view, R.id.holder_share_multipic_tv_struct_2, "field 'mTvStruct2'");
    view = finder.findRequiredView(source, R.id.holder_share_multipic_tv_total_price, "field 'mTvTotalPrice'");
    target.mTvTotalPrice = finder.castView(view, R.id.holder_share_multipic_tv_total_price, "field 'mTvTotalPrice'");
    view = finder.findRequiredView(source, R.id.holder_share_multipic_tv_unit_price, "field 'mTvUnitPrice'");
    target.mTvUnitPrice = finder.castView(view, R.id.holder_share_multipic_tv_unit_price, "field 'mTvUnitPrice'");
    // mTagContainer is cast to the app's FlowLayout, so the layout element with this id must be
    // that widget or a subclass of it.
    view = finder.findRequiredView(source, R.id.holder_share_multipic_tags_container_first, "field 'mTagContainer'");
    target.mTagContainer = finder.castView(view, R.id.holder_share_multipic_tags_container_first, "field 'mTagContainer'");
    view = finder.findRequiredView(source, R.id.holder_share_multipic_zxing_iv, "field 'mIvZxing'");
    target.mIvZxing = finder.castView(view, R.id.holder_share_multipic_zxing_iv, "field 'mIvZxing'");
    // mIvAvatar is a plain ImageView here, unlike the CircleImageView used by the agent-card
    // holder, so the holder rounds the avatar itself.
    view = finder.findRequiredView(source, R.id.holder_share_multipic_agent_iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.holder_share_multipic_agent_iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.holder_share_multipic_agent_tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.holder_share_multipic_agent_tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.holder_share_multipic_agent_tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.holder_share_multipic_agent_tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.holder_share_multipic_agent_tv_wechat, "field 'mTvWeChat'");
    target.mTvWeChat = finder.castView(view, R.id.holder_share_multipic_agent_tv_wechat, "field 'mTvWeChat'");
    view = finder.findRequiredView(source, R.id.holder_share_multipic_agent_tv_rank, "field 'mTvRank'");
    target.mTvRank = finder.castView(view, R.id.holder_share_multipic_agent_tv_rank, "field 'mTvRank'");
  }

  /**
   * Nulling every field lets the views be collected once nothing else holds them. Any later
   * dereference of these fields fails with a NullPointerException instead of reaching a stale
   * view.
   */
  @Override public void unbind(T target) {
    target.mScrollView = null;
    target.mIv = null;
    target.mTvUnitName = null;
    target.mTvLocate = null;
    target.mTvArea = null;
    target.mTvTip = null;
    target.mTvStruct1 = null;
    target.mTvStruct2 = null;
    target.mTvTotalPrice = null;
    target.mTvUnitPrice = null;
    target.mTagContainer = null;
    target.mIvZxing = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvWeChat = null;
    target.mTvRank = null;
  }
}
