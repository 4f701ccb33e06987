/*
 * Runs process startup as the Tinker application delegate and exposes process-wide statics.
 * onBaseContextAttached installs MultiDex and then Tinker. onCreate stores the instance, context,
 * handlers and main-thread id, sets a crash handler, and initializes Bugly, Realm and the
 * RongCloud IM delegate in that order, then starts InitializeService for the rest of the setup.
 * The static getters return null or zero until onCreate has run; getContext is the exception and
 * falls back to sInstance's application.
 */
package com.zennevex.agent.base;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Process;
import android.support.multidex.MultiDex;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import com.debug.tools.DebugTools;
import com.zennevex.agent.activity.AgentWebActivity;
import com.zennevex.agent.bean.ChatUserInfo;
import com.zennevex.agent.dao.AgentRealmMigration;
import com.zennevex.agent.log.DebugLogger;
import com.zennevex.agent.log.LogManager;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.utils.AppUtils;
import com.zennevex.agent.utils.ContextUtils;
import com.zennevex.agent.utils.Navigator;
import com.zennevex.agent.utils.PrefsUtils;
import com.zennevex.context.ContextReceiver;
import com.zennevex.imdelegate.ImDelegate;
import com.zennevex.imdelegate.ImageExtensionModule;
import com.zennevex.imdelegate.UserInfoCache;
import com.zennevex.imdelegate.conversation.HouseUnitMessageClickAdapter;
import com.zennevex.imdelegate.conversation.RongIMDelegate;
import com.zennevex.imdelegate.conversation.SystemMessageClickAdapter;
import com.zennevex.imdelegate.message.HouseUnitMessage;
import com.zennevex.imdelegate.message.HouseUnitMessageProvider;
import com.zennevex.imdelegate.message.SystemMessage;
import com.zennevex.imdelegate.message.SystemMessageProvider;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tinker.loader.app.DefaultApplicationLike;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.model.UIMessage;

public class IApplicationLike extends DefaultApplicationLike {

    /**
     * Read only in onCreate, to install DebugTools and to pass to Bugly and InitializeService, so
     * a change made after onCreate does not reach those calls.
     */
    public static boolean DEBUG = false;

    public static IApplicationLike sInstance = null;
    private static Context mContext;
    /**
     * Both handlers are created in onCreate, which runs on the main thread, so work posted to
     * either of them runs on the main looper.
     */
    private static Handler mHandler;

    private static Handler mHandlerForCrossActivity;
    /**
     * Holds the kernel thread id from Process.myTid, not Thread.getId, so any comparison must also
     * use myTid.
     */
    private static long mMainThreadId;
    private int uploadTempSize;
    private boolean hasChange;

    public IApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    public static Handler getHandler() {
        return mHandler;
    }

    public static Handler getHandlerForCrossActivity() {
        return mHandlerForCrossActivity;
    }

    public static long getMainThreadId() {
        return mMainThreadId;
    }

    /**
     * Reports an emulator when the device id equals the fixed value below or the model is sdk or
     * google_sdk; any exception, such as a denied permission, yields false.
     */
    public static boolean isEmulator(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            if (imei != null
                    && imei.equals("000000000000000")) {
                return true;
            }
            return (Build.MODEL.equals("sdk"))
                    || (Build.MODEL.equals("google_sdk"));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * When mContext is unset, falls back to the delegate's Application and caches it; returns null
     * if no instance exists yet.
     */
    public static Context getContext() {
        if (mContext == null) {
            if (sInstance != null) {
                mContext = sInstance.getApplication();
            }
            return mContext;
        }
        return mContext;
    }

    public int getUploadTempSize() {
        return uploadTempSize;
    }

    public void setUploadTempSize(int uploadTempSize) {
        this.uploadTempSize = uploadTempSize;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (DEBUG) {
            DebugTools.install(getApplication());
        }
        // sInstance and mContext are set before the init calls below, because initBugly and later
        // code read getContext.
        sInstance = this;

        mContext = getApplication();
        mHandler = new Handler();
        mHandlerForCrossActivity = new Handler();
        mMainThreadId = Process.myTid();
        // The handler records the message and stack trace through LogManager, one frame per line,
        // then kills the process; the previous default handler is not called.
        Thread.setDefaultUncaughtExceptionHandler(
                new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable e) {
                        Logger.d(e.getMessage());
                        StringBuffer sb = new StringBuffer();
                        sb.append(e.getMessage());
                        sb.append("\n");
                        StackTraceElement[] ste = e.getStackTrace();
                        for (int i = 0; i < ste.length; i++) {
                            sb.append(ste[i].toString());
                            sb.append("\n");
                        }
                        LogManager.getInstance().recordException(sb.toString());
                        Process.killProcess(Process.myPid());
                    }
                });
        //bugly
        initBugly();
        initRealm();
        initIM();
        InitializeService.start(getApplication(), DEBUG);
    }

    private void initBugly() {
        // Reads the time developer mode was turned on, or 0 when it never was. Example: a value
        // saved 10 hours ago gives 36,000,000 ms, below 86,400,000, so the device is flagged; 0
        // gives a difference far above one day, so it is not.
        long diff = PrefsUtils.getLong(getContext(), "time_of_stdd", 0L);
        long currentTimeMillis = System.currentTimeMillis();

        //如果开发者模式生效时间不足1天, 显示调试信息
        if (currentTimeMillis - diff < 24 * 60 * 60 * 1000) {
            Bugly.setIsDevelopmentDevice(getApplication(), true);
        }

        // 获取当前包名
        String packageName = ContextUtils.getPackageName();
        // 获取当前进程名
        String processName = AppUtils.getProcessName(Process.myPid());
        // 设置是否为上报进程
        BuglyStrategy strategy = new BuglyStrategy();
        strategy.setAppChannel(AppUtils.getChannel());
        // Only the process whose name equals the package name uploads reports; a null process name
        // is treated the same way.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));

        Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID", DEBUG, strategy);

        // With a session present, a null agent id is reported as the not-logged-in label; with no
        // session, no user id is set.
        if (SessionManager.getSession() != null) {
            String agentId = SessionManager.getSession().getAgent().getId();
            CrashReport.setUserId(agentId == null ? "未登录用户" : agentId);
        }
    }

    /**
     * 初始化Realm
     */
    private void initRealm() {
        // Realm.init must come before the configuration is built; the configuration becomes the
        // one used by every Realm.getDefaultInstance call, including those in
        // ChatUserInfoProvider.
        Realm.init(getApplication());

        // When the Realm model classes change, this version must go up and AgentRealmMigration
        // must handle the step; otherwise opening a database whose schema differs from the models
        // throws.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(18L)
                .migration(new AgentRealmMigration())
                .build();
        Realm.setDefaultConfiguration(config);

        new ContextReceiver().attachContext(getApplication());
    }

    public boolean isHasChange() {
        return hasChange;
    }

    public void setHasChange(boolean hasChange) {
        this.hasChange = hasChange;
    }

    @TargetApi(14)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex is installed first, so classes from secondary dex files can load before Tinker
        // is installed.
        MultiDex.install(base);

        // 安装tinker
        Beta.installTinker(this);
    }

    @TargetApi(14)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }


    /**
     * 初始化融云IM。
     */
    private void initIM() {
        DebugLogger.getInstance().logMessage("开始初始化融云SDK");
        ImDelegate delegate = RongIMDelegate.getInstance();
        // The builder is created with a MessageActionHandler as its click listener; the message
        // click adapters below take builder.getClickListener(), so the builder must exist before
        // the providers are registered.
        final ImDelegate.Builder builder = new ImDelegate.Builder(new MessageActionHandler(delegate));
        ChatUserInfoProvider userInfoService = ChatUserInfoProvider.getInstance();
        // The same provider instance is set on both the delegate and the builder.
        delegate.setUserInfoProvider(userInfoService);

        builder.setExtensionModule(new ImageExtensionModule()).setUserInfoProvider(userInfoService).registerMessageProvider(HouseUnitMessage.class,
                new HouseUnitMessageProvider(new HouseUnitMessageClickAdapter(builder.getClickListener()))).registerMessageProvider(SystemMessage.class,
                new SystemMessageProvider(new SystemMessageClickAdapter(builder.getClickListener())));

        // init runs only after the extension module, the user info provider and both message
        // providers are configured on the builder.
        delegate.init(getApplication(), builder);
        DebugLogger.getInstance().logMessage("融云SDK初始化完成");
    }


    /**
     * Handles taps in the IM UI. House-unit messages open their URL in AgentWebActivity, system
     * messages prefer an in-app route URL over a web URL, and conversation taps look up the target
     * user to decide whether to set the action listener.
     */
    private static final class MessageActionHandler implements ImDelegate.ConversationClickListener {
        private ImDelegate imManager;
        private ChatUserInfoProvider agentService;

        public MessageActionHandler(ImDelegate imManager) {
            this.imManager = imManager;
            this.agentService = ChatUserInfoProvider.getInstance();
        }

        @Override
        public void onHouseUnitMessageClick(View v, int position,
                                            HouseUnitMessage message, UIMessage uiMessage) {
            Intent intent = new Intent(v.getContext(), AgentWebActivity.class);
            intent.putExtra("key_anmo_web_url", message.getMessageUrl());
            // FLAG_ACTIVITY_NEW_TASK allows the start from a view context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            v.getContext().startActivity(intent);
        }

        @Override
        public void onSystemMessageClick(View v, int position, SystemMessage systemMessage, UIMessage uiMessage) {
            String nativeUrl = systemMessage.getNativeUrl();
            // A null or empty native URL falls back to opening the message's web URL.
            if (!TextUtils.isEmpty(nativeUrl)) {
                Navigator.openRouteUrl(v.getContext(), nativeUrl);
            } else {
                AgentWebActivity.start(v.getContext(), systemMessage.getUrl());
            }
        }

        @Override
        public void onConversationClick(final Context context, final View v,
                                        final UIConversation conversation) {
            final String targetId = conversation.getConversationTargetId();
            agentService.requestUserInfo(targetId, new UserInfoCache.UserInfoCallback<ChatUserInfo>() {
                @Override
                public void onError(int code, String message) {
                    Logger.d(message);
                }

                @Override
                public void onSuccess(String userId, ChatUserInfo userInfo) {
                    // Only users whose info allows deletion trigger setConversationActionListener,
                    // with null as the listener; lookup errors are only logged.
                    if (userInfo.canConversationDelete()) {
                        imManager.setConversationActionListener(context, conversation, null);
                    }
                }
            });
        }

        @Override
        public boolean onConversationLongClick(Context context, View v,
                                               UIConversation conversation) {
            // Returns false, so long clicks are not consumed here.
            return false;
        }
    }
}
