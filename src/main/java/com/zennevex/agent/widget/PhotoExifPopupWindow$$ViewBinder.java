/*
 * Looks up the popup's three text views and its location container by id, casts them, and stores
 * them in the window's fields. unbind clears all four. Each lookup passes a description naming its
 * field.
 */
package com.zennevex.agent.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

public class PhotoExifPopupWindow$$ViewBinder<T extends com.zennevex.agent.widget.PhotoExifPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.popup_photo_exif_tv_equipment, "field 'mTvEquipment'");
    target.mTvEquipment = (TextView) finder.castView(view, R.id.popup_photo_exif_tv_equipment, "field 'mTvEquipment'");
    view = (View) finder.findRequiredView(source, R.id.popup_photo_exif_tv_time, "field 'mTvTime'");
    target.mTvTime = (TextView) finder.castView(view, R.id.popup_photo_exif_tv_time, "field 'mTvTime'");
    view = (View) finder.findRequiredView(source, R.id.popup_photo_exif_tv_location, "field 'mTvLocation'");
    target.mTvLocation = (TextView) finder.castView(view, R.id.popup_photo_exif_tv_location, "field 'mTvLocation'");
    view = (View) finder.findRequiredView(source, R.id.popupwindow_photo_exif_ll_location, "field 'mLocationContainer'");
    // The container is the one field typed as LinearLayout. The other three are TextViews.
    target.mLocationContainer = (LinearLayout) finder.castView(view, R.id.popupwindow_photo_exif_ll_location, "field 'mLocationContainer'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the popup holds no view references, so refreshViews must not run.
    target.mTvEquipment = null;
    target.mTvTime = null;
    target.mTvLocation = null;
    target.mLocationContainer = null;
  }
}
