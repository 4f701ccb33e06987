// Stand-in for Bugly (com.tencent.bugly.crashreport): caught exceptions are reported to the log with the user and channel, once Bugly is started in the uploading process.
package com.tencent.bugly.crashreport;

import android.util.Log;

public class CrashReport {
    private static boolean started;
    private static String userId;
    private static String tags;

    public static void start(String appId, boolean uploadProcess, String channel, boolean developmentDevice) {
        started = uploadProcess;
        tags = "app " + appId + ", channel " + channel + (developmentDevice ? ", development device" : "");
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void postCatchedException(Throwable throwable) {
        if (started) Log.w("CrashReport", "user " + userId + ", " + tags, throwable);
    }
}
