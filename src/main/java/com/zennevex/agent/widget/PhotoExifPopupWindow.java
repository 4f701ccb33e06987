/*
 * A full-width popup that shows the camera make and model, the capture time and a location line.
 * Most of the data comes from a PhotoExifInfo, and the location line comes from a separate string.
 * The constructor inflates the content, binds the fields, sets the top animation when opened from
 * the camera, and fills the views. updateExif swaps in new data and refills the same views.
 */
package com.zennevex.agent.widget;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennevex.agent.R;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.bean.PhotoExifInfo;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class PhotoExifPopupWindow extends PopupWindow {
    @Bind(R.id.popup_photo_exif_tv_equipment)
    protected TextView mTvEquipment;
    @Bind(R.id.popup_photo_exif_tv_time)
    protected TextView mTvTime;
    @Bind(R.id.popup_photo_exif_tv_location)
    protected TextView mTvLocation;
    @Bind(R.id.popupwindow_photo_exif_ll_location)
    protected LinearLayout mLocationContainer;
    private PhotoExifInfo exifInfo;
    private String location;
    public PhotoExifPopupWindow(PhotoExifInfo exif, String location, boolean clickFromCamera) {
        // Full screen width, with the height taken from the content.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.exifInfo = exif;
        this.location = location;
        // The application context from IApplicationLike is used to inflate, since no activity
        // context is passed in.
        View contentView = View.inflate(IApplicationLike.getContext(), R.layout.popupwindow_photo_exif, null);
        setContentView(contentView);
        // Binding must come before refreshViews, which writes to the bound fields.
        ButterKnife.bind(this, contentView);
        // Without the camera flag, the popup keeps its default animation.
        if (clickFromCamera){
            setAnimationStyle(R.style.TopPopupWindowStyle);
        }
        refreshViews();
    }

    private void refreshViews() {
        if (exifInfo != null) {
            PhotoExifInfo.PhotoTiffBean tiff = exifInfo.getPhotoTiff();
            // A missing tiff block shows the no-data text for both equipment and time.
            mTvEquipment.setText(tiff == null ? "无数据" : tiff.getMake() + " " + tiff.getModel());
            mTvTime.setText(tiff == null ? "无数据"
                    : tiff.getDateTime() == null ? "无数据"
                    : new SimpleDateFormat("yyyy-M-d HH:mm", Locale.getDefault()).format(tiff.getDateTime()));
            // The location line uses the location string, not the exif data. mLocationContainer is
            // never shown or hidden here.
            mTvLocation.setText(TextUtils.isEmpty(location) ? "未能获取到定位信息，请检查相机设置" : location);
        } else {
            // With no exif at all, the location line also shows the no-data text, even if a
            // location string was given.
            mTvEquipment.setText("无数据");
            mTvTime.setText("无数据");
            mTvLocation.setText("无数据");
        }
    }

    public void updateExif(PhotoExifInfo exif, String location) {
        this.exifInfo = exif;
        this.location = location;
        refreshViews();
    }
}
