package com.zennevex.agent.utils;

import android.content.Context;

import com.zennevex.agent.base.IApplicationLike;

/**
 * 屏幕尺寸与dp/px换算
 */
public class DisplayUtils {

    public static float getDensity() {
        return IApplicationLike.getContext().getResources().getDisplayMetrics().density;
    }

    public static float dpToPx(float dp) {
        return dp * getDensity();
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPxRounded(float dp) {
        return Math.round(dpToPx(dp));
    }

    public static int dpToPxRounded(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
