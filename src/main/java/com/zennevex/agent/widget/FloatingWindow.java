/*
 * Shows one bottom-anchored overlay bar above other windows through static methods, with the
 * shared WindowManager, view and flag held in static fields. The isShowing flag keeps show from
 * adding a second view and keeps dismiss from removing one that is not there. A tap on the bar's
 * body closes it and asks DeviceSettings to open location settings. The close button only closes
 * it.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.zennevex.agent.R;
import com.zennevex.agent.util.MessageResolver.DeviceSettings;

public class FloatingWindow extends ImageView {

    private static View floatingView = null;
    private static WindowManager windowManager = null;
    private static Context appContext = null;
    private static Button closeButton = null;
    /**
     * Shared by show and dismiss, and public so that callers can check whether the bar is up.
     */
    public static Boolean isShowing = false;


    public FloatingWindow(Context context) {
        super(context);
    }

    /** 设置成员变量 显示悬浮小框**/
    public static void show(Context context) {
        if (!isShowing) {
            isShowing = true;
            // The application context is stored so that the later click handler does not hold on
            // to the caller's context.
            appContext = context.getApplicationContext();

            windowManager = (WindowManager)appContext.getSystemService(Context.WINDOW_SERVICE);

            floatingView = createView(context);

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // TYPE_SYSTEM_ALERT places the view above other apps' windows. FLAG_NOT_FOCUSABLE
            // keeps key input with the window behind it.
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            params.flags =  WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            params.format = PixelFormat.TRANSLUCENT;

            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;

            params.gravity = Gravity.BOTTOM;

            windowManager.addView(floatingView, params);
        }
    }


    public static void dismiss() {
        // The flag is reset only when a view was actually removed.
        if (isShowing && floatingView != null) {
            windowManager.removeView(floatingView);
            isShowing = false;
        }
    }

    /** 自定义 view 视图**/
    private static View createView(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.system_floating_window, null);

        // Dismisses first, then opens location settings using the stored application context.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                DeviceSettings mDeviceSettings = new DeviceSettings();
                if (mDeviceSettings != null) {
                    mDeviceSettings.openLocationSettings(appContext);
                }
            }
        });

        closeButton = (Button) view.findViewById(R.id.close_floating);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
