// Stand-in for Bugly (com.tencent.bugly): the served 1.3.4 can't load here (see BuglyStrategy); crash reports go to the log, as Bugly's server can't be reached.
package com.tencent.bugly;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

public class Bugly {
    public static void init(Context context, String appId, boolean isDebug, BuglyStrategy strategy) {
        if (strategy == null || strategy.uploadProcess) CrashReport.initCrashReport(context, appId, isDebug);
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        CrashReport.setIsDevelopmentDevice(context, isDevelopmentDevice);
    }
}
