/*
 * Shows three kinds of transient UI on an Activity: a top banner linking to a help page, a filter
 * popup under an anchor view, and a dialog that leads to location settings. Every method skips a
 * null or finishing activity and does its work inside runOnUiThread, so callers may use any
 * thread. The two popups close themselves after a delay. The dialog cannot be cancelled and stays
 * open until a button is pressed.
 */
package com.zennevex.agent.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zennevex.agent.R;
import com.zennevex.agent.activity.AgentWebActivity;
import com.zennevex.agent.constant.AppConstants;

public class
PopupUtils {

    private static PopupUtils instance;

    /**
     * Created lazily on the first call; the instance holds no state.
     */
    public static PopupUtils getInstance() {
        if (instance == null) {
            instance = new PopupUtils();
        }
        return instance;
    }

    /**
     * 显示顶部提示弹窗，点击打开帮助网页
     *
     */
    public void showAnmoPopup(final Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The banner is anchored to the activity_main view, so on a screen without
                    // that view nothing is shown.
                    View parent = activity.findViewById(R.id.activity_main);
                    if (parent == null) {
                        return;
                    }
                    // MATCH_PARENT, so the bar spans the full width.
                    int width = WindowManager.LayoutParams.MATCH_PARENT;
                    int height = DisplayUtils.dpToPxRounded(40.0F);
                    /*获取popwindow中的控件*/
                    final View view = activity.getLayoutInflater().inflate(R.layout.popup_window_camera, null);
                    final PopupWindow window = new PopupWindow(view, width, height);
                    window.setTouchable(true);
                    window.setOutsideTouchable(true);
                    // An empty bitmap background is set so that, together with
                    // setOutsideTouchable, a touch outside the banner can dismiss it.
                    window.setBackgroundDrawable(new BitmapDrawable(ContextUtils.getResources(), (Bitmap) null));
                    // The button opens AgentWebActivity with AppConstants.CAMERA_GPS_HELP_URL
                    // under 'key_anmo_web_url', then closes the banner.
                    View clickView = window.getContentView().findViewById(R.id.popup_bt_negative);
                    clickView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(activity, AgentWebActivity.class);
                            intent.putExtra("key_anmo_web_url", AppConstants.CAMERA_GPS_HELP_URL);
                            activity.startActivity(intent);
                            if (window != null) {
                                window.dismiss();
                            }
                        }
                    });
                    window.showAtLocation(parent, Gravity.TOP, 0, 0);
                    // The Handler is created inside the UI-thread runnable, so it posts to the
                    // main looper. After 8000 ms it closes the banner if it is still showing.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (window != null && window.isShowing()) {
                                window.dismiss();
                            }
                        }
                    }, 8000);
                }
            });
        }
    }

    /**
     * 显示上方筛选弹窗
     * @param activity
     */
    public void showFilterPopup(final Activity activity, final View anchor) {
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    View view = View.inflate(activity, R.layout.pop_win_filter, null);
                    // The popup is neither focusable nor outside-touchable, so touches elsewhere
                    // reach the activity and leave it open. The only close in this code is the
                    // 5000 ms timer below, and that timer swallows any exception.
                    final PopupWindow window = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    window.setBackgroundDrawable(new ColorDrawable());
                    window.setOutsideTouchable(false);
                    window.setTouchable(true);
                    window.setFocusable(false);
                    window.showAsDropDown(anchor);

                    //5秒后自动关闭
                    ContextUtils.getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (window.isShowing()) {
                                    window.dismiss();
                                }
                            } catch (Exception e) {

                            }
                        }
                    }, 5000);
                }
            });
        }
    }

    /**
     * 弹出位置权限未打开提示
     */
    public void showLocationDialog(final Activity activity) {

        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                    // Not cancelable: back presses and outside taps are ignored, which leaves the
                    // two buttons as the only way out.
                    dialog.setCancelable(false);
                    dialog.setTitle(activity.getResources().getString(R.string.location_dialog_title));
                    dialog.setMessage(activity.getResources().getString(R.string.location_dialog_content));
                    // The cancel listener is empty; the dialog still closes through AlertDialog's
                    // default button handling.
                    dialog.setNegativeButton(activity.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                    dialog.setPositiveButton(activity.getResources().getString(R.string.setting), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Request code 14 is the code the activity's onActivityResult receives
                            // when the user returns from location settings.
                            activity.startActivityForResult(intent, 14);
                        }
                    });
                    dialog.show();
                }
            });
        }

    }
}
