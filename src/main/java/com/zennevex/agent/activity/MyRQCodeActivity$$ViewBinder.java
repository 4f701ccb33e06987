/*
 * Binds the five views of MyRQCodeActivity to its fields by id and clears them again. bind looks
 * up each id in source with findRequiredView, which fails with the quoted field description when
 * the id is missing, then casts the view to the field's type. unbind sets the same five fields
 * back to null, so the activity no longer holds those views.
 */
package com.zennevex.agent.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

public class MyRQCodeActivity$$ViewBinder<T extends com.zennevex.agent.activity.MyRQCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.im_rqcode_photo, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.im_rqcode_photo, "field 'mImageView'");
    view = (View) finder.findRequiredView(source, R.id.bt_rqxode_activity_photo, "field 'mButton'");
    target.mButton = finder.castView(view, R.id.bt_rqxode_activity_photo, "field 'mButton'");
    view = (View) finder.findRequiredView(source, R.id.ll_rqxode_activity, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.ll_rqxode_activity, "field 'linearLayout'");
    view = (View) finder.findRequiredView(source, R.id.ll_rqxode_activity_bt_upload_again, "field 'mllUploadAgain'");
    target.mllUploadAgain = finder.castView(view, R.id.ll_rqxode_activity_bt_upload_again, "field 'mllUploadAgain'");
    view = (View) finder.findRequiredView(source, R.id.tv_rqxode_activity_bt_upload_again, "field 'mTvUpload_again'");
    target.mTvUpload_again = finder.castView(view, R.id.tv_rqxode_activity_bt_upload_again, "field 'mTvUpload_again'");
  }

  /**
   * Must mirror bind field for field; a field bound above but not listed here would keep its view
   * referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.mImageView = null;
    target.mButton = null;
    target.linearLayout = null;
    target.mllUploadAgain = null;
    target.mTvUpload_again = null;
  }
}
