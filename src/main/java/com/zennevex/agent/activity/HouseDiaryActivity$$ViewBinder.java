/*
 * Connects HouseDiaryActivity's five view fields to views of its layout by id: the scroll view
 * holding the diary picture, the save button, two WeChat share buttons and the cancel text. unbind
 * nulls them again. No click listeners are attached here, because the activity sets its own in
 * bindClickListeners.
 */
package com.zennevex.agent.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

public class HouseDiaryActivity$$ViewBinder<T extends HouseDiaryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails when its id is missing from source, with a message naming the
   * field. castView then assigns the view to the field's declared type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_house_diary_pic_scroll, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.activity_house_diary_pic_scroll, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.activity_house_diary_pic_iv_save, "field 'mIvSave'");
    target.mIvSave = finder.castView(view, R.id.activity_house_diary_pic_iv_save, "field 'mIvSave'");
    view = finder.findRequiredView(source, R.id.activity_house_diary_pic_iv_share_wechat, "field 'mIvShareWechat'");
    target.mIvShareWechat = finder.castView(view, R.id.activity_house_diary_pic_iv_share_wechat, "field 'mIvShareWechat'");
    view = finder.findRequiredView(source, R.id.activity_house_diary_pic_iv_share_wechatmoments, "field 'mIvShareMoments'");
    target.mIvShareMoments = finder.castView(view, R.id.activity_house_diary_pic_iv_share_wechatmoments, "field 'mIvShareMoments'");
    view = finder.findRequiredView(source, R.id.activity_house_diary_pic_tv_cancel, "field 'mTvCancel'");
    target.mTvCancel = finder.castView(view, R.id.activity_house_diary_pic_tv_cancel, "field 'mTvCancel'");
  }

  /**
   * Clears every field that bind set, so the activity holds no view references after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mScrollView = null;
    target.mIvSave = null;
    target.mIvShareWechat = null;
    target.mIvShareMoments = null;
    target.mTvCancel = null;
  }
}
