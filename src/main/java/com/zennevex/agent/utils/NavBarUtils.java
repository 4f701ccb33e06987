package com.zennevex.agent.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.HashSet;

/**
 * Only models listed here get a measured height from getNavBarHeight; every other device gets 0.
 */
public class NavBarUtils {

    public static final HashSet<String> navBarModels =
            new HashSet<String>() {{
                add("ALE-UL00");
                add("PLK-TL01H");
                add("PLK-UL00");
                add("PLK-AL10");
                add("OPPO R7s");
            }};

    /**
     * Returns the navigation bar height in pixels for the listed device models
     * that show a navigation bar, 0 otherwise.
     */
    public static int getNavBarHeight(Context context) {
        int navigationBarHeightTop = 0;
        if (hasNavigationBar(context)) {
            // A device with a navigation bar but not in the set still returns 0.
            if (navBarModels.contains(android.os.Build.MODEL)) {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context
                        .WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                DisplayMetrics realDisplayMetrics = new DisplayMetrics();
                // getRealMetrics is reached by reflection. Any failure is printed, and the height
                // stays 0.
                try {
                    Class<?> cls = Class.forName("android.view.Display");
                    Method method = cls.getMethod("getRealMetrics", DisplayMetrics.class);
                    method.invoke(display, realDisplayMetrics);
                    int realHeight = realDisplayMetrics.heightPixels;
                    // Real height minus usable height is the bar, e.g. 1920 - 1812 = 108 pixels.
                    navigationBarHeightTop = realHeight - windowManager.getDefaultDisplay()
                            .getHeight();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return navigationBarHeightTop;
    }

    /**
     * Whether the device shows the standard bottom navigation bar.
     */
    public static boolean hasNavigationBar(Context context) {
        Resources rs = context.getResources();
        int resourceId = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNav = false;
        // If the resource is missing, the result stays false unless the property below sets it.
        if (resourceId > 0) {
            hasNav = rs.getBoolean(resourceId);
        }
        // Any reflection failure is ignored, so the resource value stands.
        try {
            // qemu.hw.mainkeys overrides the resource: "1" means hardware keys, "0" means navigation bar
            @SuppressLint("PrivateApi")
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method method = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) method.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNav = false;
            } else if ("0".equals(navBarOverride)) {
                hasNav = true;
            }
        } catch (Exception e) {
        }
        return hasNav;
    }

}
