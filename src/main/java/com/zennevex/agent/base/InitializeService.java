/*
 * Runs the deferred part of app startup on an IntentService worker thread;
 * IApplicationLike.onCreate starts it through start. The debug flag travels as an Intent extra,
 * and onHandleIntent copies it into debugMode before initServices runs each step in a fixed order.
 * The steps are log housekeeping, user identity, AppSetup, the X5 web engine, web debugging, the
 * default EventBus, a one-shot location request on first start, and Ping++ debug logging. Because
 * the work is off the main thread, code elsewhere can run before these steps finish.
 */
package com.zennevex.agent.base;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.support.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zennevex.agent.AgentEventBusIndex;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.log.LogManager;
import com.zennevex.agent.manager.SessionManager;
import com.orhanobut.logger.Logger;
import com.pingplusplus.android.Pingpp;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;

public class InitializeService extends IntentService {

    /**
     * This key is shared by start and onHandleIntent; the flag only arrives if both use it.
     */
    private static String DEBUG_EXTRA_KEY = "debug";

    private boolean debugMode = false;

    public InitializeService() {
        super(InitializeService.class.getSimpleName());
    }

    public static void start(Context context, boolean debug) {
        Intent intent = new Intent(context, InitializeService.class);
        intent.putExtra(DEBUG_EXTRA_KEY, debug);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            // If the intent is null or the extra is missing, debugMode keeps its current value,
            // which is false on a new instance.
            debugMode = intent.getBooleanExtra(DEBUG_EXTRA_KEY, debugMode);
        }
        initServices();
    }

    private void initServices() {
        initLogger();
        initUser();
        // debugMode is already set at this point, so AppSetup's logger level follows the flag sent
        // by start.
        AppSetup.getInstance().init(getApplicationContext(), debugMode);
        initX5(getApplicationContext());
        enableWebDebugging(getApplicationContext());
        initEventBus();
        initLocationIfEnabled();
        initPingpp();
    }

    private void initLogger() {
        LogManager.getInstance().collectNetworkInfo();
        LogManager.getInstance().trimLogDirectory();
    }

    private void initUser() {
        // A null agent id means no signed-in agent: the Umeng profile sign-in is skipped and the
        // key becomes anonymous.
        String userKey = SessionManager.getAgentId();
        if (userKey != null) {
            MobclickAgent.onProfileSignIn(userKey);
        } else {
            userKey = "anonymous";
        }
        SessionManager.getInstance().setUserKey(userKey);

        initUserConfig();
    }

    public void initX5(Context context) {
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5Core) {
                Logger.d("onViewInitFinished is " + isX5Core);
            }

            @Override
            public void onCoreInitFinished() {
            }
        });
    }

    private void enableWebDebugging(Context context) {
        // Web contents debugging is only turned on when debugMode is true and the device runs API
        // 19 or later, the first level that has setWebContentsDebuggingEnabled.
        if (debugMode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                    WebView.setWebContentsDebuggingEnabled(true);
                }
            }
        }
    }

    /**
     * 初始化EventBus
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    private void initEventBus() {
        // installDefaultEventBus throws if the default bus already exists, so it has to run before
        // any EventBus.getDefault call; the generated index supplies subscriber methods without
        // reflection.
        org.greenrobot.eventbus.EventBus.builder().addIndex(new AgentEventBusIndex()).installDefaultEventBus();
    }

    private void initLocationIfEnabled() {
        // Location is requested only when SessionManager reports a first start.
        if (SessionManager.isFirstStart()) {
            startLocation();
        }
    }

    private void initPingpp() {
        Pingpp.enableDebugLog(debugMode);
    }

    private void initUserConfig() {
        // Overwrites AppConstants.STATE_UNKNOWN with the session's member type, so code that reads
        // it sees the stored value only after this runs.
        AppConstants.STATE_UNKNOWN = SessionManager.getMemberType();
    }

    private void startLocation() {
        AMapLocationClient aMapLocationClient = new AMapLocationClient(getApplication());
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        // After any non-null result, whether its error code is 0 or not, the listener stops and
        // destroys the client, ending this one-shot request.
        aMapLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        double latitude = amapLocation.getLatitude();
                        double longitude = amapLocation.getLongitude();
                    } else {
                        Logger.e("AmapError location Error, ErrCode:%s, errInfo:%s", amapLocation.getErrorCode(), amapLocation.getErrorInfo());
                    }
                    aMapLocationClient.stopLocation();
                    aMapLocationClient.onDestroy();
                }
            }
        });
        // High-accuracy mode, a single fix with an address, no active Wi-Fi scan, mock locations
        // refused, and an 80,000 ms (80 s) HTTP timeout.
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        aMapLocationClientOption.setOnceLocation(true);
        aMapLocationClientOption.setNeedAddress(true);
        aMapLocationClientOption.setWifiActiveScan(false);
        aMapLocationClientOption.setMockEnable(false);
        aMapLocationClientOption.setHttpTimeOut(80000);
        aMapLocationClient.setLocationOption(aMapLocationClientOption);
        aMapLocationClient.startLocation();
    }
}
