/*
 * Holds process-wide setup for logging, the OSS uploader and the WeChat API in a lazily created
 * singleton. init sets the Logger settings, then the uploader, then the WeChat registration.
 * enableDeveloperMode reuses those logger settings, so init must have run first. getWxApi creates
 * the WeChat API on demand if init has not done so yet.
 */
package com.zennevex.agent.base;

import android.content.Context;

import com.zennevex.agent.log.BufferedLogPrinter;
import com.zennevex.agent.oss.OssClientFactory;
import com.zennevex.agent.oss.OssUploader;
import com.zennevex.agent.utils.PrefsUtils;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.Settings;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppSetup {

    private Settings logger;

    private IWXAPI wxApi;

    private BufferedLogPrinter fileLogger;

    private OssUploader ossService;

    private static class InstanceHolder {
        private static AppSetup INSTANCE = new AppSetup();
    }

    public static AppSetup getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private AppSetup() {
    }

    public void init(Context context, boolean debug) {
        setupLogger(debug);
        initOss();
        initWeChat(context);
    }

    private void setupLogger(boolean debug) {
        logger = Logger.init("ZenneVex");
        logger.methodCount(0);
        logger.hideThreadInfo();
        // With debug false, LogLevel.NONE silences Logger until enableDeveloperMode raises it to
        // FULL.
        logger.logLevel(debug ? LogLevel.FULL : LogLevel.NONE);
    }

    private void initOss() {
        ossService = OssClientFactory.create();
    }

    private void initWeChat(Context context) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
    }

    public void enableDeveloperMode() {
        // The null check makes this run once per process: later calls neither re-attach the
        // adapter nor re-send the report.
        if (fileLogger == null) {
            fileLogger = new BufferedLogPrinter();
            logger.logLevel(LogLevel.FULL);
            logger.logAdapter(fileLogger);
            // IApplicationLike.initBugly reads this timestamp on later launches to flag the device
            // as a development device for 24 hours.
            PrefsUtils.putLong(IApplicationLike.getContext(), "time_of_stdd", System.currentTimeMillis());
            CrashReport.postCatchedException(new Exception("用户设备切换为开发者模式"));
        }
    }

    public IWXAPI getWxApi() {
        initWeChat(IApplicationLike.getContext());
        return wxApi;
    }

    public void flushFileLog() {
        if (fileLogger != null) {
            fileLogger.uploadDebugLog();
        }
    }
}
