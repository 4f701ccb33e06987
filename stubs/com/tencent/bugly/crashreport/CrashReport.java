// Stand-in for Bugly (com.tencent.bugly.crashreport): once started in the uploading process, caught exceptions are reported to the log with the user.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static String appId;
    private static String userId;
    private static boolean developmentDevice;

    public static void initCrashReport(Context context, String id, boolean isDebug) {
        appId = id;
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void postCatchedException(Throwable throwable) {
        if (appId != null) Log.w("CrashReport", "app " + appId + ", user " + userId + (developmentDevice ? ", development device" : ""), throwable);
    }
}
