/*
 * Intent aimed at PhotoPickerActivity whose setters store picker options as extras under fixed
 * keys for that activity to read.
 */
package com.zennevex.agent.intent;

import android.content.Context;
import android.content.Intent;

import com.zennevex.agent.activity.PhotoPickerActivity;
import com.zennevex.agent.model.SelectModel;

public class PhotoPickerIntent extends Intent {
    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    public void setShowCamera(boolean showCamera) {
        this.putExtra("show_camera", showCamera);
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.putExtra("max_select_count", maxSelectCount);
    }

    public void setSelectCountMode(SelectModel selectCountMode) {
        // The mode is stored as an int parsed from SelectModel.toString(), so that text must be
        // numeric or parseInt throws NumberFormatException; a null mode is stored as -1.
        this.putExtra("select_count_mode", Integer.parseInt(selectCountMode == null ? "-1" : selectCountMode.toString()));
    }
}
