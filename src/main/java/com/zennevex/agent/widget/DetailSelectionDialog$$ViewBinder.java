/*
 * Connects the dialog's layout views to its fields and later clears them again. bind looks up each
 * id in source with findRequiredView, which throws an exception naming the field when the view is
 * absent. It then casts the view to the field's type and stores it on the target. unbind sets the
 * same twenty fields back to null. The dialog triggers binding through ButterKnife.bind(this) in
 * setupWindow, after setContentView, so every id listed here must exist in the
 * dialog_detail_selection layout.
 */
package com.zennevex.agent.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

/**
 * Generic over T so one binder also serves subclasses of the dialog. It writes the fields
 * directly, so those fields must stay non-private and reachable from this package.
 */
public class DetailSelectionDialog$$ViewBinder<T extends DetailSelectionDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose view tree is searched. The quoted "field '...'" strings are used
   * only to describe the field in the exception thrown when a required view is missing or has the
   * wrong type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls follows the same pattern: the lookup fails if the id is absent, and
    // castView fails if the view's class does not match the field's declared type. Changing a
    // field's type therefore also means changing the layout element.
    view = finder.findRequiredView(source, R.id.dialog_detail_selection_ll, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.dialog_detail_selection_ll, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.holder_detail_selection_dialog_call_iv_share_pic, "field 'mIvSharePic'");
    target.mIvSharePic = finder.castView(view, R.id.holder_detail_selection_dialog_call_iv_share_pic, "field 'mIvSharePic'");
    view = finder.findRequiredView(source, R.id.holder_detail_selection_dialog_call_iv_share_wechat, "field 'mIvShareWechat'");
    target.mIvShareWechat = finder.castView(view, R.id.holder_detail_selection_dialog_call_iv_share_wechat, "field 'mIvShareWechat'");
    view = finder.findRequiredView(source, R.id.holder_detail_selection_dialog_call_iv_share_moments, "field 'mIvShareMoments'");
    target.mIvShareMoments = finder.castView(view, R.id.holder_detail_selection_dialog_call_iv_share_moments, "field 'mIvShareMoments'");
    view = finder.findRequiredView(source, R.id.holder_detail_selection_dialog_call_iv_chat, "field 'mIvChat'");
    target.mIvChat = finder.castView(view, R.id.holder_detail_selection_dialog_call_iv_chat, "field 'mIvChat'");
    // mShareToChatView is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.ll_selection_dialog_chat, "field 'mShareToChatView'");
    target.mShareToChatView = view;
    view = finder.findRequiredView(source, R.id.holder_detail_selection_dialog_call_iv_copy_link, "field 'mIvCopyLink'");
    target.mIvCopyLink = finder.castView(view, R.id.holder_detail_selection_dialog_call_iv_copy_link, "field 'mIvCopyLink'");
    view = finder.findRequiredView(source, R.id.holder_detail_selection_dialog_call_tv_vip_share, "field 'mTvVipShare'");
    target.mTvVipShare = finder.castView(view, R.id.holder_detail_selection_dialog_call_tv_vip_share, "field 'mTvVipShare'");
    view = finder.findRequiredView(source, R.id.holder_detail_selection_dialog_call_iv_vip_share, "field 'mIvVipShare'");
    target.mIvVipShare = finder.castView(view, R.id.holder_detail_selection_dialog_call_iv_vip_share, "field 'mIvVipShare'");
    view = finder.findRequiredView(source, R.id.holder_detail_selection_dialog_call_iv_share_multi_pic, "field 'mIvShareMutiPic'");
    target.mIvShareMutiPic = finder.castView(view, R.id.holder_detail_selection_dialog_call_iv_share_multi_pic, "field 'mIvShareMutiPic'");
    view = finder.findRequiredView(source, R.id.dialog_detail_selection_tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.dialog_detail_selection_tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.dialog_detail_selection_tv_contact, "field 'mTvContact'");
    target.mTvContact = finder.castView(view, R.id.dialog_detail_selection_tv_contact, "field 'mTvContact'");
    view = finder.findRequiredView(source, R.id.dialog_detail_selection_stub_input, "field 'mFollowUp'");
    target.mFollowUp = finder.castView(view, R.id.dialog_detail_selection_stub_input, "field 'mFollowUp'");
    view = finder.findRequiredView(source, R.id.dialog_detail_selection_share_tv_updating, "field 'mTvUpdating'");
    target.mTvUpdating = finder.castView(view, R.id.dialog_detail_selection_share_tv_updating, "field 'mTvUpdating'");
    // mLine is also a plain View and needs no cast.
    view = finder.findRequiredView(source, R.id.dialog_detail_selection_share_line, "field 'mLine'");
    target.mLine = view;
    view = finder.findRequiredView(source, R.id.dialog_detail_selection_share_ll, "field 'mShareContainer'");
    target.mShareContainer = finder.castView(view, R.id.dialog_detail_selection_share_ll, "field 'mShareContainer'");
    view = finder.findRequiredView(source, R.id.dialog_detail_selection_ll_cancel, "field 'mLlCancel'");
    target.mLlCancel = finder.castView(view, R.id.dialog_detail_selection_ll_cancel, "field 'mLlCancel'");
    view = finder.findRequiredView(source, R.id.dialog_detail_selection_share_rl_login, "field 'mRlLogin'");
    target.mRlLogin = finder.castView(view, R.id.dialog_detail_selection_share_rl_login, "field 'mRlLogin'");
    view = finder.findRequiredView(source, R.id.tv_share_pic_red_point, "field 'mTvSharePicRedPoint'");
    target.mTvSharePicRedPoint = finder.castView(view, R.id.tv_share_pic_red_point, "field 'mTvSharePicRedPoint'");
    view = finder.findRequiredView(source, R.id.tv_share_multi_pic_red_point, "field 'mTvShareMultiPicRedPoint'");
    target.mTvShareMultiPicRedPoint = finder.castView(view, R.id.tv_share_multi_pic_red_point, "field 'mTvShareMultiPicRedPoint'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order, so the target no longer holds
   * references to the view tree.
   */
  @Override public void unbind(T target) {
    target.mContainer = null;
    target.mIvSharePic = null;
    target.mIvShareWechat = null;
    target.mIvShareMoments = null;
    target.mIvChat = null;
    target.mShareToChatView = null;
    target.mIvCopyLink = null;
    target.mTvVipShare = null;
    target.mIvVipShare = null;
    target.mIvShareMutiPic = null;
    target.mTvAddress = null;
    target.mTvContact = null;
    target.mFollowUp = null;
    target.mTvUpdating = null;
    target.mLine = null;
    target.mShareContainer = null;
    target.mLlCancel = null;
    target.mRlLogin = null;
    target.mTvSharePicRedPoint = null;
    target.mTvShareMultiPicRedPoint = null;
  }
}
