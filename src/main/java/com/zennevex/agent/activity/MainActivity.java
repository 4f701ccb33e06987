/*
 * Runs the app's home screen: a non-swipeable pager of five fragment pages tied to a bottom
 * radio-button bar, with a floating create button whose label and action follow the selected page.
 * onCreate binds views, builds the pages and tabs, starts server-info and common-config requests,
 * probes for an update channel, and registers with the event bus and a call-state receiver; a
 * connectivity receiver lives only between onStart and onStop. Login outcomes (merging or
 * discarding guest diaries, the phone-binding prompt, logout) all end in checkPendingActions,
 * which posts a TypePayload of 0 for guest or 1 for logged in. Page selection checks the matching
 * radio button and a checked button selects the page, so each side drives the other. The
 * lastNavTag field caches the hide-customer-tab setting so tab visibility is redone only when that
 * setting changes.
 */
package com.zennevex.agent.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.album.AllAlbumActivity;
import com.zennevex.agent.album.AlbumManager;
import com.zennevex.agent.album.bean.ImageItem;
import com.zennevex.agent.base.BaseActivity;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.bean.PhotoExifInfo;
import com.zennevex.agent.bean.UnitPhoto;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.constant.FlagChecks;
import com.zennevex.agent.adapter.ViewPagerFragmentAdapter;
import com.zennevex.agent.dao.ConversationSummaryRm;
import com.zennevex.agent.dao.UnitRm;
import com.zennevex.agent.event.HidePayload;
import com.zennevex.agent.event.IdPayload;
import com.zennevex.agent.event.NotifyPayload;
import com.zennevex.agent.event.Observer;
import com.zennevex.agent.event.PausePayload;
import com.zennevex.agent.event.ResultCodePayload;
import com.zennevex.agent.event.ResumePayload;
import com.zennevex.agent.event.SavePayload;
import com.zennevex.agent.event.SequencePayload;
import com.zennevex.agent.event.StartPayload;
import com.zennevex.agent.event.TokenPayload;
import com.zennevex.agent.event.TypePayload;
import com.zennevex.agent.event.UnitStatePayload;
import com.zennevex.agent.event.UpgradePayload;
import com.zennevex.agent.fragment.FindFragment;
import com.zennevex.agent.fragment.HomeFragment;
import com.zennevex.agent.fragment.MessageFragment;
import com.zennevex.agent.fragment.SwitcherFragment;
import com.zennevex.agent.helper.ProgressSubscriber;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.log.LogManager;
import com.zennevex.agent.manager.AgentManager;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.manager.UnitHelper;
import com.zennevex.agent.manager.UnitManager;
import com.zennevex.agent.model.UnitDetailModel;
import com.zennevex.agent.receiver.AgentPhoneReceiver;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.ui.module.clientmanager.ClientManagerFragment;
import com.zennevex.agent.utils.ClipboardHelper;
import com.zennevex.agent.utils.ContextUtils;
import com.zennevex.agent.utils.DisplayUtils;
import com.zennevex.agent.utils.FileUtils;
import com.zennevex.agent.util.Md5Hasher;
import com.zennevex.agent.utils.Navigator;
import com.zennevex.agent.utils.ToastUtils;
import com.zennevex.agent.widget.CreateHouseDialog;
import com.zennevex.agent.widget.FullScreenAD;
import com.zennevex.agent.widget.NoScrollViewPager;
import com.zennevex.agent.widget.dialog.DialogHelper;
import com.zennevex.agent.widget.dialog.GuideDialog;
import com.zennevex.imdelegate.IMBroadcastReceiver;
import com.zennevex.imdelegate.conversation.RongIMDelegate;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import io.realm.Realm;
import io.realm.RealmResults;
import io.swagger.client.HttpResult;
import io.swagger.client.model.Agent;
import io.swagger.client.model.CommonConfig;
import io.swagger.client.model.FullScreenInfo;
import io.swagger.client.model.Profile;
import io.swagger.client.model.ProfileForVisitor;
import io.swagger.client.model.ServerInfo;
import io.swagger.client.model.Session;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, Observer {

    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press always counts as a first press.
     */
    private long lastBackPressTime;
    private boolean houseStyleChanged;
    private ViewPagerFragmentAdapter pagerAdapter;
    private String logTag = "MainActivity";
    private ProgressDialog progressDialog;
    private int updateChannel = 0; //0表示默认非渠道包,1表示360渠道包,2表示百度渠道包
    /**
     * Page indices into the pager; they hold only while setupFragments adds its fragments in the
     * same order: home, client manager, find, message, switcher.
     */
    public static int TAB_UNITS = 0;
    public static int TAB_CUSTOMER = 1;
    public static int TAB_ADD = 2;
    public static int TAB_MESSAGE = 3;
    public static int TAB_ME = 4;
    /**
     * Created and registered in onCreate, unregistered in onDestroy; it stays null until
     * registration runs.
     */
    private AgentPhoneReceiver phoneReceiver;

    private NoScrollViewPager viewPager;
    private RadioGroup tabGroup;
    private View createButton;
    private ImageView createIcon;
    private TextView createText;
    /**
     * Unsubscribed in onStop and on logout whenever it is non-null and still active.
     */
    private Subscription subscription;
    private HomeFragment homeFragment;
    /**
     * First badge shows the count carried by an IdPayload; the second shows SessionManager's total
     * unread text. updateUnreadMargins positions both over the tab bar.
     */
    private TextView unreadBadge;
    private TextView unreadBadge2;

    /**
     * Chooses one broadcast action from the device model string: phone-state changes when the
     * model contains either checked spelling, otherwise outgoing-call broadcasts. Only those two
     * spellings match; any other casing falls to the outgoing-call branch.
     */
    private void registerPhoneReceiver() {
        phoneReceiver = new AgentPhoneReceiver();
        IntentFilter phoneFilter = new IntentFilter();
        String model = Build.MODEL;
        if (model.contains("OPPO") || model.contains("oppo")) {
            phoneFilter.addAction(android.telephony.TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        } else {
            phoneFilter.addAction("android.intent.action.NEW_OUTGOING_CALL");
        }
        // With the highest system priority, this receiver gets ordered broadcasts of these actions
        // before receivers registered with lower priorities.
        phoneFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        // Registered on the activity context, so it must be unregistered before the activity goes
        // away; onDestroy does that.
        registerReceiver(phoneReceiver, phoneFilter);
    }

    private void unregisterPhoneReceiver() {
        if(phoneReceiver != null) {
            unregisterReceiver(phoneReceiver);
        }
    }

    /**
     * Every other setup step uses these fields, so onCreate must call this first;
     * initProgressDialog builds the pager through viewPager, and resetUnreadBadge writes to both
     * badges.
     */
    private void bindViews() {
        unreadBadge = (TextView) findViewById(R.id.activity_main_tv_unread);
        unreadBadge2 = (TextView) findViewById(R.id.activity_main_tv_unread2);
        viewPager = (NoScrollViewPager) findViewById(R.id.home_viewpager);
        tabGroup = (RadioGroup) findViewById(R.id.home_rg_tab);
        createButton = findViewById(R.id.rl_main_create);
        createIcon = (ImageView) findViewById(R.id.iv_main_create_icon);
        createText = (TextView) findViewById(R.id.tv_main_create_text);

        // Clicks on the create button go to this activity's onClick, which picks the action from
        // the button's current label.
        createButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.rl_main_create) {
            String text = createText.getText().toString().trim();
            if (getString(R.string.create_unit).equals(text)) {
                showCreateHouseDialog();
            } else {
                int clipMode = ClipboardHelper.getSourceMode();
                Navigator.openAddClientWithParams(this, "", clipMode == 1 ? 1 : 0);
            }
        }
    }

    /**
     * Places the two badges by setting a left margin as a fraction of screen width. A tag of 0
     * keeps five tabs and uses 11/15 and 14/15; any other tag hides the customer tab and uses 8/12
     * and 11/12. On a 1080-pixel-wide screen that gives 792 and 1008, or 720 and 990.
     */
    private void updateUnreadMargins(Integer hideCustomerNavTag) {
        float margin1;
        float margin2;

        if (hideCustomerNavTag == 0) {
            margin1 = DisplayUtils.getScreenWidth(this) * 11 / 15;
            margin2 = DisplayUtils.getScreenWidth(this) * 14 / 15;
        } else {
            margin1 = DisplayUtils.getScreenWidth(this) * 8 / 12;
            margin2 = DisplayUtils.getScreenWidth(this) * 11 / 12;
        }

        // The cast needs the badge's parent to be a RelativeLayout. Only the left margin is set,
        // so the top, right and bottom margins become 0.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) unreadBadge.getLayoutParams();
        params.setMargins((int) margin1, 0, 0, 0);
        unreadBadge.setLayoutParams(params);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) unreadBadge2.getLayoutParams();
        params2.setMargins((int) margin2, 0, 0, 0);
        unreadBadge2.setLayoutParams(params2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views are bound before data and pager setup touch them, and the pager
        // exists (built inside initProgressDialog) before setupPageListener attaches to it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        bindViews();
        initData();
        initProgressDialog();
        setupPageListener();
        // fetchServerInfo, started earlier in initData, reads updateChannel in its reply handler;
        // this probe is the only place that sets it.
        detectUpdateChannel();
        // Enables every @Subscribe method here; onDestroy unregisters, so events posted after
        // destruction do not reach this activity.
        EventBusHelper.register(this);

        LogManager.getInstance().uploadLogs();
        // Routes the launch intent; onNewIntent sends later intents through the same path.
        handleIntent(getIntent());

        AgentManager.loadAgentSettings();
        FileUtils.ensureDirectory(AppConstants.CACHE_DIR);
        // Paired with unregisterPhoneReceiver in onDestroy, not with onStart/onStop like the
        // network receiver.
        registerPhoneReceiver();
    }

    /**
     * The push-list extra wins: it opens the push message list and skips tab routing entirely.
     * Otherwise the intent is parsed for a tab index, with the current page passed in, and the
     * pager moves there.
     */
    private void handleIntent(Intent intent) {
        if (intent.getBooleanExtra("flag_action_go_jpush", false)) {
            openJPushList();
            return;
        }

        // The null check protects against a pager that failed to bind.
        if (viewPager != null) {
            int currentItem = viewPager.getCurrentItem();
            int index = IMBroadcastReceiver.parseTabSelection(intent, currentItem);
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void openJPushList() {
        startActivity(new Intent(this, JPushListActivity.class));
    }

    /**
     * Probes two update classes by name; each one found overwrites updateChannel. Only the first
     * present gives 1, the second present (with or without the first) gives 2, and neither gives
     * 0. A missing class throws ClassNotFoundException, which is caught, so the earlier value
     * remains.
     */
    private void detectUpdateChannel() {
        try {
            Class.forName("com.qihoo.update.QiHooUpdateUtils");
            updateChannel = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class.forName("com.baidu.update.BaiduUpdateUtils");
            updateChannel = 2;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes 0 so the first badge shows whatever SessionManager formats for zero, and the total
     * badge is refreshed from the session.
     */
    private void resetUnreadBadge() {
        updateUnreadBadge(0);
    }

    private void setupPageListener() {
        // Keeps the tab bar and create button in step with the page. Only the units and customer
        // pages show the create button, each with its own label and icon. The ME page also logs an
        // analytics event and posts a NotifyPayload.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                if (position == TAB_UNITS) {
                    // tabGroup.check fires onCheckedChanged, which sets the pager to the page
                    // already current; ViewPager returns early for the same item, so this does not
                    // select the page a second time.
                    tabGroup.check(R.id.home_rb_list);
                    showCreateButton(getString(R.string.create_unit), R.drawable.ic_create_house);
                } else if (position == TAB_CUSTOMER) {
                    tabGroup.check(R.id.home_rb_customer);
                    showCreateButton(getString(R.string.create_client), R.drawable.ic_create_customer);
                } else if (position == TAB_MESSAGE) {
                    tabGroup.check(R.id.home_rb_message);
                    hideCreateButton();
                } else if (position == TAB_ADD) {
                    tabGroup.check(R.id.home_rb_add);
                    hideCreateButton();
                } else if (position == TAB_ME) {
                    MobclickAgent.onEvent(MainActivity.this, "more_profile_page");
                    EventBusHelper.post(new NotifyPayload());
                    tabGroup.check(R.id.home_rb_me);
                    hideCreateButton();
                }
                // Runs for every position, including one that matches no branch above.
                ClipboardHelper.setClipMode(position);
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                super.onPageScrolled(position, offset, offsetPixels);
            }
        });
        // Attached after the pager is built, so tab visibility set earlier by initTabs does not
        // fire page changes.
        tabGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Options 0 and 1 go to onCreateTypeSelected; any other value is ignored. The dismiss listener
     * does nothing.
     */
    private void showCreateHouseDialog() {
        CreateHouseDialog dialog = new CreateHouseDialog(this);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        dialog.setListener(new CreateHouseDialog.CreateOptionListener() {
            @Override
            public void onOptionSelected(int which) {
                // 0 leads to the album picker and 1 to the map screen with no photos.
                switch (which) {
                    case 0:
                        onCreateTypeSelected(0);
                        break;
                    case 1:
                        onCreateTypeSelected(1);
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * Starts the server-info and common-config requests, which answer asynchronously, then resets
     * the badges and loads the unit detail configuration.
     */
    private void initData() {
        fetchServerInfo();
        fetchCommonConfig();
        resetUnreadBadge();
        loadStartupData();
    }

    private void loadStartupData() {
        new UnitDetailModel(this, null).loadUnitDetailConfig();
    }

    /**
     * Sends the cached config version. The reply replaces cached data only when its version
     * differs from the one sent or is 0. With 5 sent, a reply of 5 changes nothing and shows no
     * ad; a reply of 6 saves everything and stores 6; a reply of 0 saves again on every launch.
     */
    private void fetchCommonConfig() {
        SessionManager.setWelcomeTextOne(true);
        final int configVersion = SessionManager.getConfigVersion();
        ApiManager.getInstance().getConfigApi().getCommonConfig(configVersion).compose(RxHelper.handleHttpResult())
                .subscribe(new ProgressSubscriber<CommonConfig>() {
                    @Override
                    protected void onBind(CommonConfig commonConfig) {
                        if (configVersion != commonConfig.getVersion() || commonConfig.getVersion() == 0) {
                            SessionManager.setConfigVersion(commonConfig.getVersion());
                            SessionManager.saveMainPageInfo(commonConfig.getMainPageInfo());

                            SessionManager.saveFullScreenInfo(commonConfig.getFullScreenInfo());
                            SessionManager.saveProvinceList(commonConfig.getProvinceInfo());
                            SessionManager.saveUnitProperties(commonConfig.getProperty());
                            // The poster flag is updated only when the special config block is
                            // present; a flag of 1 sets it true and any other value sets it false.
                            if (commonConfig.getUnitSpecialConfig() != null) {
                                SessionManager.setHasNewPoster(commonConfig.getUnitSpecialConfig().getPosterFlag() == 1);
                            }

                            SessionManager.saveInstructionList(commonConfig.getInstructionInfo());
                            // The full-screen ad appears only on an update path and only when the
                            // reply carries ad info.
                            if (commonConfig.getFullScreenInfo() != null) {
                                showFullScreenAd(commonConfig.getFullScreenInfo());
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        Logger.d(msg);
                    }
                });
    }

    private void showFullScreenAd(FullScreenInfo fullScreenInfo) {
        FullScreenAD ad = new FullScreenAD(this, fullScreenInfo);
        ad.show();
    }

    private void fetchServerInfo() {
        // The raw Subscriber casts each item to HttpResult<ServerInfo>. Only a result of type "ok"
        // is acted on. State 1 offers an optional upgrade whose route depends on updateChannel,
        // state 2 forces one, and any other state does nothing.
        ApiManager.getInstance().getSystemApi().getServerInfo().compose(RxHelper.ioToMain()).subscribe(new rx.Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(e.toString());
            }

            @Override
            public void onNext(Object o) {
                HttpResult<ServerInfo> serverInfoHttpResult = (HttpResult<ServerInfo>) o;
                if (TextUtils.equals("ok", serverInfoHttpResult.getType())) {
                    ServerInfo serverInfo = serverInfoHttpResult.getMessage();
                    // This client-config text is the message shown in either upgrade dialog.
                    String test = serverInfo.getClientConfig().getTest();

                    switch (serverInfo.getState()) {
                        case 1:
                            // Channel 0 shows the optional dialog directly. Channels 1 and 2 call
                            // the channel's own update method by reflection and fall back to the
                            // optional dialog if that throws. Any other value shows nothing.
                            switch (updateChannel) {
                                case 0:
                                    showOptionalUpgradeDialog(serverInfo.getUrl(), test);
                                    Logger.d("channel", "默认渠道包");
                                    break;
                                case 1:
                                    try {
                                        // A class has at most one no-argument constructor, so the
                                        // loop creates at most one instance. setAccessible lets a
                                        // private constructor be used. getMethod finds only public
                                        // methods, and the 1 is boxed to match the Integer
                                        // parameter.
                                        Class cls = Class.forName("com.qihoo.update.QiHooUpdateUtils");
                                        Constructor[] constructors = cls.getDeclaredConstructors();
                                        for (Constructor constructor : constructors) {
                                            if (constructor.getParameterTypes().length == 0) {
                                                constructor.setAccessible(true);
                                                Object instance = constructor.newInstance();
                                                // update(Context, Integer) is called with 1 on each
                                                // instance created from a no-argument constructor.
                                                Method mth = cls.getMethod("update", Context.class, Integer.class);
                                                mth.invoke(instance, MainActivity.this, 1);
                                            }
                                        }
                                        // Logged even when the class has no no-argument
                                        // constructor and the loop therefore called nothing.
                                        Logger.d("channel", "360渠道包");
                                    } catch (Exception e) {
                                        Logger.d("channel", "360渠道包 error");
                                        e.printStackTrace();
                                        showOptionalUpgradeDialog(serverInfo.getUrl(), test);
                                    }
                                    break;
                                case 2:
                                    // Same reflective call as channel 1, made against the second
                                    // update class.
                                    try {
                                        Class cls = Class.forName("com.baidu.update.BaiduUpdateUtils");
                                        Constructor[] constructors = cls.getDeclaredConstructors();
                                        for (Constructor constructor : constructors) {
                                            if (constructor.getParameterTypes().length == 0) {
                                                constructor.setAccessible(true);
                                                Object instance = constructor.newInstance();
                                                Method mth = cls.getMethod("update", Context.class, Integer.class);
                                                mth.invoke(instance, MainActivity.this, 1);
                                            }
                                        }
                                        Logger.d("channel", "百度渠道包");
                                    } catch (Exception e) {
                                        Logger.d("channel", "百度渠道包 error");
                                        e.printStackTrace();
                                        showOptionalUpgradeDialog(serverInfo.getUrl(), test);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 2:
                            showForceUpgradeDialog(serverInfo.getUrl(), test);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * The dialog cannot be cancelled and has only a confirm button. That button opens the URL with
     * ACTION_VIEW and then finishes this activity, so the home screen cannot be used without
     * taking the upgrade.
     */
    private void showForceUpgradeDialog(final String url, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        alertDialog.setTitle("升级提示");
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * The dialog can be cancelled and has a dismiss button. Confirming opens the URL but leaves
     * this activity running.
     */
    private void showOptionalUpgradeDialog(final String url, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(true);
        alertDialog.setTitle("升级提示");
        alertDialog.setMessage(message);
        alertDialog.setNegativeButton("取消", null);
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });
        alertDialog.show();
    }

    /**
     * Returns true only when it has scheduled the merge prompt, which tells checkPendingActions to
     * hold navigation. When the member flag is set, it merges at once and returns false. With no
     * local units, or when logged out, it does nothing and returns false.
     */
    private boolean checkUnmergedLogs() {
        if (SessionManager.isLoggedIn()) {
            RealmResults<UnitRm> localUnits = UnitManager.getInstance().queryUnitsByCommunity();
            if (localUnits != null && !localUnits.isEmpty()) {
                if(SessionManager.isMemberFlagSet()) {
                    // Clearing the flag before merging lets the silent merge happen once per time
                    // the flag is set.
                    SessionManager.setMemberFlag(false);
                    mergeLocalUnits(localUnits);
                } else {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                    alertDialog.setCancelable(false);
                    alertDialog.setTitle("合并未登录日记");
                    alertDialog.setMessage("当前手机存在未登录时写的日记,是否要合并到你的账号里?");
                    // Declining the merge does not end the flow; it opens the discard dialog,
                    // where the user chooses between clearing the diaries and logging out.
                    alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showDiscardLogDialog();
                        }
                    });
                    alertDialog.setPositiveButton("合并", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mergeLocalUnits(localUnits);
                        }
                    });
                    // The dialog is built now but shown 800 ms later on the main handler, and this
                    // method returns true at once.
                    ContextUtils.getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            alertDialog.show();
                        }
                    }, 800);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Stamps every local unit with the current agent id inside one write transaction; Realm
     * objects may only be changed inside a transaction. It then commits and closes this instance
     * before posting events.
     */
    private void mergeLocalUnits(RealmResults<UnitRm> localUnits) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (UnitRm unitRm : localUnits) {
            unitRm.setAgentId(SessionManager.getAgentId());
        }
        // copyToRealmOrUpdate needs UnitRm to have a primary key; rows that already have the same
        // key are overwritten with the stamped copies.
        realm.copyToRealmOrUpdate(localUnits);
        realm.commitTransaction();
        realm.close();

        // After merging, the user is logged in. The UpgradePayload reaches onLoginEvent here, and
        // checkPendingActions runs again so the phone and merge checks are repeated before
        // navigation.
        SessionManager.setLoggedIn(true);
        EventBusHelper.post(new UpgradePayload());
        checkPendingActions();
    }

    /**
     * The dialog cannot be cancelled, so one choice is forced: the negative button clears the
     * guest diaries, and the positive button keeps them and logs out.
     */
    private void showDiscardLogDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        alertDialog.setTitle("清理未登录日记");
        alertDialog.setMessage("不合并将会清理未登录时写的看房日记");
        alertDialog.setNegativeButton("清理", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clearLocalLogs();
            }
        });
        alertDialog.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                postLogoutNotice();
            }
        });
        alertDialog.show();
    }

    private void postLogoutNotice() {
        // The flag is set before posting so that onLogoutEvent, which calls checkPendingActions,
        // already sees the logged-out state and navigates as guest.
        SessionManager.setLoggedIn(false);
        EventBusHelper.post(new SavePayload());
        Log.d("LogoutNotifyEvent","MainActivity:"+"LogoutNotifyEvent");
    }

    /**
     * Pending sync tasks are cancelled and the guest diaries (units without an agent) deleted
     * before the login state is set and announced.
     */
    private void clearLocalLogs() {
        UnitManager.getInstance().cancelSyncTasks();
        UnitManager.getInstance().removeDuplicateUnits();

        // After cleanup it follows the same path as a merge: logged in, UpgradePayload posted,
        // then the pending checks run again.
        SessionManager.setLoggedIn(true);
        EventBusHelper.post(new UpgradePayload());
        checkPendingActions();
    }

    @Override
    protected void onStart() {
        // The connectivity broadcast is sticky, so the receiver usually fires right after
        // registration with the current network state.
        super.onStart();
        registerNetworkReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStart always registers the receiver before onStop runs, so the unregister here has a
        // matching registration.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        unregisterNetworkReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SessionManager.setWelcomeTextOne(true);
    }

    private void initProgressDialog() {
        // Neither a touch outside nor back dismisses it; only dismissLoadingDialog or the 5-second
        // timer in showLoadingDialog does. This method also builds the pager, which onCreate
        // relies on before setupPageListener.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在跳转微信");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        setupViewPager();
    }

    /**
     * Rebuilds the adapter's list in TAB order. The customer fragment is added whatever the tag
     * is, so the page indices stay fixed when its tab is hidden. The message fragment gets params1
     * set to 1.
     */
    private void setupFragments(int hideCustomerNavTag) {
        pagerAdapter.clearFragments();
        homeFragment = HomeFragment.newInstance();
        pagerAdapter.addFragment(homeFragment);
        Fragment clientFragment = new ClientManagerFragment();
        pagerAdapter.addFragment(clientFragment);
        Fragment findFragment = new FindFragment();
        pagerAdapter.addFragment(findFragment);
        MessageFragment messageFragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("params1", 1);
        messageFragment.setArguments(bundle);
        pagerAdapter.addFragment(messageFragment);
        Fragment switcherFragment = SwitcherFragment.newInstance();
        pagerAdapter.addFragment(switcherFragment);
    }

    /**
     * Swiping is disabled, so pages change only through the tab bar and code. An offscreen limit
     * of 5 keeps all five pages alive from any position. initTabs runs before setAdapter so the
     * fragments are in place when the adapter attaches. Any exception is only logged, which can
     * leave the pager without an adapter.
     */
    private void setupViewPager() {
        try {
            pagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager());
            viewPager.setNoScroll(true);
            viewPager.setOffscreenPageLimit(5);
            initTabs();
            viewPager.setAdapter(pagerAdapter);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    /**
     * Runs after login, merge, discard and logout. When logged in, the phone-binding check runs
     * only if the agent flag is off, and the merge check runs only if no phone prompt was shown.
     * For example, flag on and no local diaries means both checks pass and navigation happens now.
     */
    public void checkPendingActions() {
        if (SessionManager.isLoggedIn()) {
            // A shown phone-binding or merge prompt postpones the login-state navigation
            Agent agent = SessionManager.getAgent();
            // Both longs are used as booleans: 1 means true and 0 means false.
            long flagAgent = FlagChecks.isAgentFlagOn(agent) ? 1 : 0;
            long phonePrompt = 0;
            if (flagAgent == 0) {
                // checkPhoneBinding may itself log out when the session is incomplete, which
                // re-enters this method through onLogoutEvent.
                phonePrompt = checkPhoneBinding() ? 1 : 0;
            }
            if (phonePrompt == 0 && !checkUnmergedLogs()) {
                navigateByLoginState();
            }
        } else {
            navigateByLoginState();
        }
    }

    /**
     * Posts the logged-in state only when a session exists and the logged-in flag is true. A
     * session with the flag false, or no session at all, both post the guest state.
     */
    private void navigateByLoginState() {
        Session session = SessionManager.getSession();
        if (session == null) {
            postGuestState();
            return;
        }

        if (!SessionManager.isLoggedIn()) {
            postGuestState();
            return;
        }

        postLoggedInState();
    }

    private void postGuestState() {
        EventBusHelper.post(new TypePayload(0));
    }

    private void postLoggedInState() {
        EventBusHelper.post(new TypePayload(1));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 103:
                if (resultCode == RESULT_OK) {
                    final ArrayList<ImageItem> imageItems = AlbumManager.selectedImages;
                    ArrayList<UnitPhoto> unitPhotos = new ArrayList<>();

                    boolean hasExif = false;
                    int totalPhotos = 0;
                    boolean hasGpsInfo = false;

                    if (imageItems != null && !imageItems.isEmpty()) {
                        for (ImageItem imageItem : imageItems) {
                            final UnitPhoto photo = new UnitPhoto();
                            final String path = imageItem.getImagePath();
                            photo.setUrl(path);
                            photo.setMd5(Md5Hasher.doubleMd5(path));

                            File file = new File(path);
                            // The size is set only for an existing regular file; otherwise it
                            // stays unset.
                            if (file.exists() && file.isFile()) {
                                photo.setSize((int) file.length());
                            }

                            String tagText = imageItem.getTagText();
                            if (!TextUtils.isEmpty(tagText)) {
                                photo.setTag(tagText);
                            }
                            PhotoExifInfo photoExifInfo = UnitHelper.readPhotoExif(path);
                            if (photoExifInfo != null) {
                                photo.setPhotoExif(photoExifInfo);
                                // Photos whose EXIF has both GPS and TIFF parts get level 2 and
                                // count toward totalPhotos. TIFF alone gives level 1. No readable
                                // EXIF leaves the level unset.
                                if (photoExifInfo.getPhotoGPS() != null && photoExifInfo.getPhotoTiff() != null) {
                                    photo.setTruePhoto(2);

                                    String latitude = photoExifInfo.getPhotoGPS().getGPSLatitude();
                                    String longitude = photoExifInfo.getPhotoGPS().getGPSLongitude();
                                    // hasGpsInfo turns true when any level-2 photo has both a
                                    // latitude and a longitude.
                                    if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                                        hasGpsInfo = true;
                                    }
                                    totalPhotos++;
                                } else if (photoExifInfo.getPhotoTiff() != null) {
                                    photo.setTruePhoto(1);
                                }
                            }
                            unitPhotos.add(photo);
                        }
                    }

                    // The empty check avoids dividing by zero. With 4 photos of which 2 are level
                    // 2, the ratio is 0.5 and hasExif is true; with 1 of 3 it is about 0.33 and
                    // false.
                    float ratio = unitPhotos.isEmpty() ? 0 : (float) totalPhotos / (float) unitPhotos.size();
                    if (!unitPhotos.isEmpty() && ratio >= 0.5) {
                        hasExif = true;
                    }

                    Intent intent  = new Intent(this, GaodeMapViewActivity.class);
                    intent.putExtra("params2", true);
                    intent.putExtra("key_unit_photo_list", unitPhotos);
                    // True only when at least half the photos have EXIF but none has usable
                    // coordinates. For example, 2 of 4 at level 2 with empty latitude gives true.
                    intent.putExtra("params1", hasExif && !hasGpsInfo);
                    Logger.d("photos size:" + unitPhotos.size());
                    // Opened even when nothing was selected, in which case the list is empty and
                    // params1 is false.
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 0 opens the album picker with request 103, whose result comes back through onActivityResult.
     * Any other value opens the map screen directly with an empty photo list and without params1.
     */
    public void onCreateTypeSelected(int which) {
        MobclickAgent.onEvent(context, "home_create_btn");
        if (which == 0) {
            Intent intent = new Intent(MainActivity.this, AllAlbumActivity.class);
            intent.putExtra("isfrompost", true);
            intent.putExtra("action_type", 0);
            startActivityForResult(intent, 103);
        } else {
            ArrayList<UnitPhoto> unitPhotos = new ArrayList<>();

            Intent intent  = new Intent(this, GaodeMapViewActivity.class);
            intent.putExtra("key_unit_photo_list", unitPhotos);
            intent.putExtra("params2", true);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the onCreate registrations: the event bus and the phone receiver.
        super.onDestroy();
        EventBusHelper.unregister(this);
        Realm.getDefaultInstance().close();
        ToastUtils.cancelToast();
        unregisterPhoneReceiver();
    }

    @Subscribe
    public void onLoginEvent(UpgradePayload event) {
        resetUnreadBadge();
        CrashReport.setUserId(SessionManager.getAgentId());
        syncUserIdentity();
    }

    /**
     * A non-null agent id, even an empty one, becomes the user key and signs in to analytics; null
     * sets the key to "anonymous". Any exception is only logged.
     */
    private void syncUserIdentity() {
        try {
            String agentId = SessionManager.getAgentId();
            if (agentId != null) {
                SessionManager.getInstance().setUserKey(agentId);
                MobclickAgent.onProfileSignIn(agentId);
            } else {
                SessionManager.getInstance().setUserKey("anonymous");
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    /**
     * Walks session, agent, profile and visitor profile; any missing link logs out and returns
     * false. A present visitor profile with an empty first phone shows a binding prompt that
     * cannot be dismissed and returns true. A phone already bound returns false with no dialog.
     */
    private boolean checkPhoneBinding() {
        Session session = SessionManager.getSession();
        if (session == null) {
            postLogoutNotice();
            return false;
        }

        Agent agent = session.getAgent();
        if (agent == null) {
            postLogoutNotice();
            return false;
        }

        Profile profile = agent.getProfile();
        if (profile == null) {
            postLogoutNotice();
            return false;
        }

        ProfileForVisitor visitor = profile.getForVisitor();
        if (visitor == null) {
            postLogoutNotice();
            return false;
        }
        if (TextUtils.isEmpty(visitor.getPhone1())) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setCancelable(false);
            alertDialog.setTitle("还没有绑定手机");
            alertDialog.setMessage("绑定后,分享出去的页面上会有你的联系方式,也可以用手机+密码登录");
            alertDialog.setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens phone registration with verify-code type 3.
                    openRegisterPhone();
                }
            });
            alertDialog.show();
            return true;
        }
        return false;
    }

    private void openRegisterPhone() {
        Intent intent = new Intent(this, RegisterPhoneActivity.class);
        intent.putExtra("key_verify_code_type", 3);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(SavePayload event) {
        Log.d("LogoutNotifyEvent","收到"+"onLogoutEvent");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<ConversationSummaryRm> results = realm.where(ConversationSummaryRm.class).findAll();
                results.deleteAllFromRealm();
            }
        });
        realm.close();

        unreadBadge.setText("");
        unreadBadge.setVisibility(View.GONE);

        unreadBadge2.setText("");
        unreadBadge2.setVisibility(View.GONE);
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        CrashReport.setUserId("未登录用户");

        // The empty success handler means the local logout goes ahead whatever the server answers;
        // errors are only logged.
        ApiManager.getInstance().getSessionApi().loginOut().compose(RxHelper.ioToMain()).subscribe(r -> {}, e -> Logger.e(e.toString()));
        checkPendingActions();
        syncUserIdentity();
        clearConversationSummaries();

        // Forcing lastNavTag to 1 hides the customer tab now, and makes the next checkTab with a
        // setting of 0 differ from it so the tab is shown again. For example, logout sets 1, and a
        // later login with a setting of 0 restores the tab.
        lastNavTag = 1;
        updateCustomerTabVisibility(1);
    }

    /**
     * Deletes all conversation summaries in a transaction, skipping the delete when there are
     * none. Any exception is logged rather than thrown, so a logout is not interrupted.
     */
    private void clearConversationSummaries() {
        try {
            final Realm defaultRealm = Realm.getDefaultInstance();
            defaultRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<ConversationSummaryRm> realmResults = realm.where(ConversationSummaryRm.class).findAll();
                    if (!realmResults.isEmpty()) {
                        realmResults.deleteAllFromRealm();
                    }
                }
            });
            defaultRealm.close();
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    @Subscribe
    public void onPostUnitEvent(UnitStatePayload event) {
        if (!event.visible){
            if(!SessionManager.isLoggedIn() && SessionManager.isGuideStatus()){
                SessionManager.setGuideStatus(false);
                DialogHelper.getInstance().showLoginGuide(this, new GuideDialog.OnPositiveClickListener(){
                    @Override
                    public void onPositiveClick(GuideDialog dialog) {
                        dialog.dismiss();
                        viewPager.setCurrentItem(TAB_ME);
                    }
                });
            }
            viewPager.setCurrentItem(TAB_UNITS);
        }
    }

    /**
     * When logged in, a null count leaves the first badge unchanged; otherwise the formatted text
     * is shown, and empty text hides the badge. The total badge is always refreshed. When logged
     * out, both badges are hidden but their text is left as it was.
     */
    private void updateUnreadBadge(Integer unreadCount) {
        if(SessionManager.isLoggedIn()){
            if (unreadCount != null) {
                String unreadText = SessionManager.formatUnreadCount(unreadCount);

                unreadBadge.setText(unreadText);
                unreadBadge.setVisibility(TextUtils.isEmpty(unreadText) ? View.GONE : View.VISIBLE);
            }

            String text = SessionManager.getTotalUnreadText();
            unreadBadge2.setText(text);
            unreadBadge2.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }else{
            unreadBadge.setVisibility(View.GONE);
            unreadBadge2.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadCountNotifyEvent(IdPayload event) {
        updateUnreadBadge(event.id);
    }

    @Subscribe
    public void onPostDetailDialogToLoginEvent(HidePayload event){
        viewPager.setCurrentItem(TAB_ME);
    }

    /**
     * Collects network info on every broadcast. On Wi-Fi, a logged-in agent with no sync running
     * starts automatic upload. On mobile data, upload starts unless the agent's
     * upload-only-on-Wi-Fi setting is "1" or a sync is already running; a null setting counts as
     * allowed. Other network types and disconnection only log.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogManager.getInstance().collectNetworkInfo();
            String action = intent.getAction();
            // The filter registers only this action, so other actions never arrive here.
            if (action.equals(android.net.ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetInfo != null && activeNetInfo.isAvailable()) {
                    Logger.i("MainActivity 有网络连接");
                    activeNetInfo.getTypeName();
                    if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        if (SessionManager.isLoggedIn()) {
                            boolean hasSyncingTasks = UnitManager.getInstance().hasSyncingTasks();
                            if (!hasSyncingTasks) {
                                UnitManager.getInstance().uploadUnitsAutomatically();
                                Logger.i("MainActivity 有网络连接:WiFi网络");
                            }
                        }
                    } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        if (SessionManager.isLoggedIn()) {
                            UnitManager unitManager = UnitManager.getInstance();
                            Session session = SessionManager.getSession();
                            if (session != null) {
                                Agent agent = session.getAgent();
                                if (agent != null) {
                                    String upWifi = agent.getSettings().getUploadOnlyWhenWifi();
                                    if (!"1".equals(upWifi) && !UnitManager.getInstance().hasSyncingTasks()) {
                                        unitManager.uploadUnitsAutomatically();
                                    }
                                }
                            }
                            Logger.i("MainActivity 有网络连接:4G网络");
                        }
                    }
                } else {
                    Logger.i("MainActivity 网络断开");
                }
            }
        }
    };

    /**
     * Called from onStart and paired with unregisterNetworkReceiver in onStop, so uploads start on
     * network changes only while the activity is visible.
     */
    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
        Logger.i("MainActivity 注册网络状态的通知");
    }

    private void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        Logger.i("MainActivity 取消注册网络状态的通知");
    }

    /**
     * Shows the blocking dialog and schedules a dismiss 5000 ms later if it is still showing;
     * returning to the activity through onRestart dismisses it earlier.
     */
    public void showLoadingDialog() {
        progressDialog.show();
        IApplicationLike.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }, 5000);
    }

    @Override
    protected void onRestart() {
        // Coming back to this activity closes any loading dialog that is still open.
        super.onRestart();
        dismissLoadingDialog();
    }

    public void dismissLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime > 2000) {
            ToastUtils.showToast("再次点击返回退出应用");
            lastBackPressTime = currentTime;
        } else {
            RongIMDelegate.getInstance().disconnect();
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateUnitEvent(ResumePayload event) {
        viewPager.setCurrentItem(TAB_UNITS);
        showCreateHouseDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHouseStyleChangeEvent(PausePayload event) {
        houseStyleChanged = true;
    }

    private void showCreateButton(String text, int imageResource) {
        createButton.setVisibility(View.VISIBLE);
        createText.setText(text);
        createIcon.setImageResource(imageResource);
    }

    private void hideCreateButton() {
        // INVISIBLE keeps the button's space in the layout, so the tab bar does not shift when it
        // is hidden.
        createButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // RadioGroup.check also reports the button it unchecks; only the checked one picks the page.
        if (!((RadioButton) group.findViewById(checkedId)).isChecked()) return;
        // The units, add and message tabs switch pages directly; the customer and ME tabs go
        // through helpers that may decline the switch.
        switch (checkedId) {
            case R.id.home_rb_list:
                viewPager.setCurrentItem(TAB_UNITS);
                break;
            case R.id.home_rb_customer:
                switchToCustomerTab();
                break;
            case R.id.home_rb_add:
                viewPager.setCurrentItem(TAB_ADD);
                break;
            case R.id.home_rb_message:
                viewPager.setCurrentItem(TAB_MESSAGE);
                break;
            case R.id.home_rb_me:
                switchToMeTab();
                break;
            default:
                break;
        }
    }

    /**
     * Switches only when the hide setting is 0 or null. Before switching, the customer fragment is
     * told it is visible. Any exception, such as a missing agent or settings, is logged and the
     * page stays put.
     */
    private void switchToCustomerTab() {
        try {
            Integer hideCustomerNavTag = SessionManager.getAgent().getSettings().getHideCustomerNavTag();
            int valNav = hideCustomerNavTag == null ? 0 : hideCustomerNavTag;
            if (valNav == 0) {
                Fragment item = pagerAdapter.getItem(TAB_CUSTOMER);
                item.setUserVisibleHint(true);
                viewPager.setCurrentItem(TAB_CUSTOMER);
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    /**
     * Switches only when the pager has more than one child view, a count of page views already
     * created, not of adapter pages.
     */
    private void switchToMeTab() {
        try {
            if (viewPager != null) {
                int childCount = viewPager.getChildCount();
                if (childCount > 1) {
                    viewPager.setCurrentItem(TAB_ME);
                }
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshActionEvent(TokenPayload event) {
        switch (event.token) {
            case "UNITS":
                viewPager.setCurrentItem(TAB_UNITS);
                homeFragment.postRefreshAction();
                break;
            case "PROFILE":
                switchToMeTab();
                break;
            default:
                break;
        }
    }

    @Override
    public void finishPage(SequencePayload payload) {
        if (payload.sequence == 0) {
            viewPager.setCurrentItem(TAB_UNITS);
        } else if(payload.sequence == 1) {
            switchToMeTab();
        }else if(payload.sequence == 2){
            switchToCustomerTab();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switcheTabSelection(ResultCodePayload event) {
        // Only result code 1 has an effect; it asks for the customer page through the same guarded
        // helper.
        switch (event.resultCode) {
            case 1:
                switchToCustomerTab();
                break;
            default:
                break;
        }
    }

    /**
     * 0 shows the customer tab and any other value hides it with GONE; the badge margins are
     * recomputed in both cases to match the new tab count.
     */
    private void updateCustomerTabVisibility(Integer hideCustomerNavTag) {
        if (hideCustomerNavTag == 0) {
            findViewById(R.id.home_rb_customer).setVisibility(View.VISIBLE);
            updateUnreadMargins(hideCustomerNavTag);
        } else {
            findViewById(R.id.home_rb_customer).setVisibility(View.GONE);
            updateUnreadMargins(hideCustomerNavTag);
        }
        // A change made while the pager's first measure runs (a page's start posts the logout)
        // would keep the bar's old slots: measure the bar again after this pass
        tabGroup.post(tabGroup::requestLayout);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkTab(StartPayload event) {
        try {
            Integer hideCustomerNavTag = SessionManager.getAgent().getSettings().getHideCustomerNavTag();

            int valNav = hideCustomerNavTag == null ? 0 : hideCustomerNavTag;
            if (lastNavTag == -1 || lastNavTag != valNav) {
                lastNavTag = valNav;
                updateCustomerTabVisibility(valNav);
            }
        } catch (Exception e) {
            Logger.e(e.toString());
            updateCustomerTabVisibility(0);
        }
    }

    /**
     * The cached hide setting: -1 means not yet applied, 0 means shown, and anything else means
     * hidden. It is written by initTabs, checkTab and onLogoutEvent. As a field initializer it is
     * already -1 when onCreate reaches initTabs.
     */
    private int lastNavTag = -1;

    /**
     * Runs once from setupViewPager while the cache is still -1, so the first pass always applies
     * visibility and builds the fragments. If the setting cannot be read, it falls back to showing
     * the tab and building fragments with 0, and leaves the cache at -1.
     */
    private void initTabs() {
        try {
            Integer hideCustomerNavTag = SessionManager.getAgent().getSettings().getHideCustomerNavTag();

            int valNav = hideCustomerNavTag == null ? 0 : hideCustomerNavTag;
            if (lastNavTag == -1 || lastNavTag != valNav) {
                lastNavTag = valNav;
                updateCustomerTabVisibility(valNav);
                setupFragments(valNav);
            }
        } catch (Exception e) {
            Logger.e(e.toString());
            updateCustomerTabVisibility(0);
            setupFragments(0);
        }
    }
}
