/*
 * Mutable settings that BottomPushDialog.Builder fills in and create() reads; by default the title
 * is empty and hidden, and the cancel label is preset.
 */
package com.zennevex.imdelegate.activity.bottomdialog;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class DialogParams {
    public String title = "";
    public String cancelText = "取消";
    public int cancelColor = Color.parseColor("#BF000000");
    public int titleColor = Color.BLACK;

    public boolean cancelable = true;
    public List<DialogOption> options = new ArrayList<DialogOption>();

}
