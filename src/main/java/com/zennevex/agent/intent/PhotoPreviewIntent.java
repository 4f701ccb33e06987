/*
 * Intent aimed at PhotoPreviewActivity that carries the photo list and the index of the photo to
 * show first as extras.
 */
package com.zennevex.agent.intent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.zennevex.agent.activity.PhotoPreviewActivity;

import java.util.ArrayList;

/**
 * Suppresses the lint warning about a Parcelable subclass without a CREATOR field; this class adds
 * only a constructor and setters over Intent.
 */
@SuppressLint("ParcelCreator")
public class PhotoPreviewIntent extends Intent {
    public PhotoPreviewIntent(Context packageContext) {
        super(packageContext, PhotoPreviewActivity.class);
    }

    public void setPhotos(ArrayList<String> photos) {
        this.putStringArrayListExtra("extra_photos", photos);
    }

    public void setCurrentItem(int currentItem) {
        this.putExtra("extra_current_item", currentItem);
    }
}
