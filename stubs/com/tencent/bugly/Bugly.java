// Stand-in for Bugly (com.tencent.bugly): the served 1.3.4 can't load here (see BuglyStrategy); crash reports go to the log, as Bugly's server can't be reached.
package com.tencent.bugly;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

public class Bugly {
    static boolean developmentDevice;

    public static void init(Context context, String appId, boolean isDebug, BuglyStrategy strategy) {
        CrashReport.start(appId, strategy == null || strategy.uploadProcess, strategy != null ? strategy.appChannel : null, developmentDevice);
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }
}
