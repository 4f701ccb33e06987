/*
 * Wires the share dialog's views for ButterKnife. bind looks up each id in the source, casts the
 * view to its field's type and stores it on the target; unbind clears those fields again. The four
 * share buttons also get a debouncing click listener that forwards to target.onClick, so a single
 * handler in the dialog dispatches on view id. The two description views and the QR view are bound
 * without listeners.
 */
package com.zennevex.agent.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennevex.agent.R;

public class ShareBaseDialog$$ViewBinder<T extends ShareBaseDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is not in the layout, so the share
    // layout must contain every id bound here.
    view = (View) finder.findRequiredView(source, R.id.tv_btn_wechatfriends, "field 'mTvBtnWechatfriends' and method 'onClick'");
    target.mTvBtnWechatfriends = (TextView) finder.castView(view, R.id.tv_btn_wechatfriends, "field 'mTvBtnWechatfriends'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_btn_wechatmoments, "field 'mTvBtnWechatmoments' and method 'onClick'");
    target.mTvBtnWechatmoments = (TextView) finder.castView(view, R.id.tv_btn_wechatmoments, "field 'mTvBtnWechatmoments'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_btn_homepage, "field 'mTvBtnHomepage' and method 'onClick'");
    target.mTvBtnHomepage = (TextView) finder.castView(view, R.id.tv_btn_homepage, "field 'mTvBtnHomepage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_share_to_chat, "field 'mTvShareToChat' and method 'onClick'");
    target.mTvShareToChat = (TextView) finder.castView(view, R.id.tv_share_to_chat, "field 'mTvShareToChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description and QR views take no clicks, so only the field is set.
    view = (View) finder.findRequiredView(source, R.id.tv_up_desc, "field 'mTvUpDesc'");
    target.mTvUpDesc = (TextView) finder.castView(view, R.id.tv_up_desc, "field 'mTvUpDesc'");
    view = (View) finder.findRequiredView(source, R.id.tv_down_desc, "field 'mTvDownDesc'");
    target.mTvDownDesc = (TextView) finder.castView(view, R.id.tv_down_desc, "field 'mTvDownDesc'");
    view = (View) finder.findRequiredView(source, R.id.iv_qr_code, "field 'mIvQrCode'");
    target.mIvQrCode = (ImageView) finder.castView(view, R.id.iv_qr_code, "field 'mIvQrCode'");
  }

  /**
   * Nulls every bound field so the dialog keeps no view references after unbinding; listeners
   * already set on the views are left as they are.
   */
  @Override public void unbind(T target) {
    target.mTvBtnWechatfriends = null;
    target.mTvBtnWechatmoments = null;
    target.mTvBtnHomepage = null;
    target.mTvShareToChat = null;
    target.mTvUpDesc = null;
    target.mTvDownDesc = null;
    target.mIvQrCode = null;
  }
}
