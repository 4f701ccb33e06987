/*
 * The settings screen for the logged-in agent. On create it binds views, shows the app version,
 * and draws hint texts from the agent's Settings and SessionManager flags. It then wires click
 * handlers that open sub-screens, the logout dialog and the cache-clearing dialog. The `settings`
 * field is re-read from SessionManager in every onResume, and again when request 9001 or 9002
 * returns RESULT_OK, and refreshSettings redraws the hints from it. Five title taps within two
 * seconds turn on developer mode, and five taps on the version texts open the debug page.
 */
package com.zennevex.agent.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zennevex.agent.R;
import com.zennevex.agent.base.AppSetup;
import com.zennevex.agent.base.BaseTitleActivity;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.event.SavePayload;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.PermissionManager;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.manager.UnitManager;
import com.zennevex.agent.utils.AppUtils;
import com.zennevex.agent.utils.ImageCacheUtils;
import com.zennevex.agent.utils.Navigator;
import com.zennevex.agent.widget.SettingItemView;
import com.zennevex.agent.widget.bottom.BottomPushDialog;
import com.zennevex.imdelegate.ImDelegate;
import com.zennevex.imdelegate.conversation.RongIMDelegate;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import io.swagger.client.model.Agent;
import io.swagger.client.model.Session;
import io.swagger.client.model.Settings;

import rx.Observable;
import rx.Subscriber;

public class SystemSettingActivity extends BaseTitleActivity implements BaseTitleActivity.TitleClickListener{
    /**
     * Request code for the permission screen. Its result is matched in onActivityResult to redraw
     * the permission count, whatever the result code.
     */
    private final  int permissionRequestCode = 101;
    public static final String feedbackUrl = AppConstants.HELP_URL;

    private SettingItemView clearCacheItem;
    private SettingItemView syncImgItem;
    private TextView logoutView;
    private TextView appVersionView;
    /**
     * Agent settings shown by this screen. They are set in showAgentInfo and replaced in
     * reloadSettings; while null, refreshSettings draws no hints.
     */
    private Settings settings;
    private SettingItemView homeLayoutItem;
    private SettingItemView permissionItem;
    private View reservedView;
    private SettingItemView subscribeMeItem;
    private SettingItemView customerTagItem;
    private SettingItemView blackListItem;
    private ImDelegate imDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_setting);
        initData();
    }

    /**
     * initViews must run first, because showAgentInfo, refreshSettings and bindListeners all use
     * the view fields it assigns. imDelegate is assigned last; it is only read in the black-list
     * click handler, which cannot fire before this method returns.
     */
    private void initData() {
        setBackButtonVisible(true);
        setTitleText("设置");

        setTitleClickListener(this);
        initViews();
        showAgentInfo();
        refreshSettings();
        bindListeners();
        imDelegate = RongIMDelegate.getInstance();
    }

    private void initViews() {
        syncImgItem = (SettingItemView) findViewById(R.id.aty_setting_siv_sync_img);
        homeLayoutItem = (SettingItemView) findViewById(R.id.aty_setting_siv_home_layout);
        clearCacheItem = (SettingItemView) findViewById(R.id.aty_sys_st_siv_clear_cache);
        subscribeMeItem = (SettingItemView) findViewById(R.id.aty_setting_siv_subscribe_me);
        blackListItem = (SettingItemView) findViewById(R.id.siv_setting_black_list);
        customerTagItem = (SettingItemView) findViewById(R.id.aty_setting_siv_customer_tag);
        logoutView = (TextView) findViewById(R.id.aty_sys_st_tv_logout);
        appVersionView = (TextView) findViewById(R.id.activity_about_tv_app_version);
        permissionItem = (SettingItemView) findViewById(R.id.aty_sys_st_siv_permission);
        reservedView = findViewById(R.id.activity_about_tv_app_reserved);
    }

    /**
     * Counts taps on the version text and the reserved view together, with no time limit;
     * onVersionClick resets it.
     */
    private int clickCount;
    //连续点击标题
    @Override
    public void onTitleClick() {
        // clickTimes is a sliding window of the last five tap times, oldest at index 0. Each tap
        // shifts the window left by one and stores the current uptime at the end. The check below
        // passes when the oldest of the five is at most 2000 ms old, for example taps at 1000,
        // 1300, 1700, 2200 and 2900 ms (2900 − 1000 = 1900).
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();

        //两秒内连续按
        if (SystemClock.uptimeMillis() - clickTimes[0] <= 2000) {
            AppSetup.getInstance().enableDeveloperMode();
            Toast.makeText(getApplicationContext(), "您已打开操作记录功能，您在app内的操作将被上传到app后台供开发人员分析。为了保护您的隐私，退出app后再次打开将不会再记录和上传您的操作。", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Five slots for the title-tap window, all starting at 0.
     */
    long[] clickTimes = new long[5];
    /**
     * Besides loading `settings`, this shows the red dot on the customer-tag item until the
     * discovery flag is set; that item's click handler sets the flag.
     */
    private void showAgentInfo() {
        Agent agent = SessionManager.getAgent();
        settings = agent.getSettings();
        Session loginResponse = SessionManager.getSession();
        Logger.d("system setting agent:" + agent);
        Logger.d("system setting loginResponse:" + loginResponse );

        String version = AppUtils.getFullVersion();
        appVersionView.setText("版本号" + version);
        if (!SessionManager.isDiscoveryFlagSet()) {
            customerTagItem.setRedDotVisible(true);
        }
    }

    private void refreshSettings() {
        if (settings == null) {
            return;
        }
        // Only the string "1" means Wi-Fi only; any other value, null included, shows mobile and
        // Wi-Fi.
        boolean onlyWifi = TextUtils.equals("1", settings.getUploadOnlyWhenWifi());
        syncImgItem.setRightHint(!onlyWifi ? "3G/4G 和 Wi-Fi" : "仅Wi-Fi");
        String size = ImageCacheUtils.getInstance().getCacheSizeText(this);
        clearCacheItem.setRightHint(size);
        refreshHomeLayoutHint();
        // A null validation value counts as 0. Only 1 shows the verification-needed hint; every
        // other value shows the anyone hint.
        int subscriptionType = settings.getSubscribeValidation() == null ? 0 : settings.getSubscribeValidation();
        subscribeMeItem.setRightHint(subscriptionType == 1 ? "需要验证" : "任何人");
        boolean showNew = SessionManager.isShowNewSubscribe();
        subscribeMeItem.setShowNew(showNew);

        refreshCustomerTag();
    }

    /**
     * Reads the settings again from SessionManager rather than the `settings` field. A null hide
     * value counts as 0, which shows the label; any exception along the chain, such as a null
     * agent or settings, falls back to the hide label.
     */
    private void refreshCustomerTag() {
        try {
            Integer hideTag = SessionManager.getAgent().getSettings().getHideCustomerNavTag();
            int data = hideTag != null ? hideTag : 0;
            if (data == 0) {
                customerTagItem.setRightHint(getString(R.string.label_customer_show));
            } else {
                customerTagItem.setRightHint(getString(R.string.label_customer_hide));
            }
        } catch (Exception e) {
            customerTagItem.setRightHint(getString(R.string.label_customer_hide));
        }
    }

    private void refreshHomeLayoutHint() {
        // Member types 0, 1 and 2 map to the large, small and minimal layout hints. Any other
        // value leaves the current hint unchanged.
        int type = SessionManager.getMemberType();
        switch (type) {
            case 0:
                homeLayoutItem.setRightHint("大图");
                break;
            case 1:
                homeLayoutItem.setRightHint("小图");
                break;
            case 2:
                homeLayoutItem.setRightHint("极简");
                break;
        }
    }

    private void bindListeners() {
        customerTagItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing the flag keeps the red dot off on later visits too, because
                // showAgentInfo only shows it while the flag is unset.
                SessionManager.setDiscoveryFlag(true);
                customerTagItem.setRedDotVisible(false);
                Navigator.openCommonPageAlt(SystemSettingActivity.this);
            }
        });

        syncImgItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(SystemSettingActivity.this, "more_settings_sync");
                openSyncImg();
            }
        });

        findViewById(R.id.aty_sys_st_siv_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(SystemSettingActivity.this, "more_settings_help");
                openWebPage(feedbackUrl);
            }

        });

        logoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout needs confirmation: only the danger option in the bottom dialog calls
                // logout(); dismissing the dialog does nothing.
                new BottomPushDialog.Builder(SystemSettingActivity.this)
                        .setTitle(getString(R.string.logout_dont_clear_data))
                        .addDangerOption(getString(R.string.logout), new BottomPushDialog.OptionClickListener() {
                            @Override
                            public void onSelected() {
                                logout();
                            }
                        }).build().show();
            }
        });

        findViewById(R.id.aty_sys_st_siv_about_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(SystemSettingActivity.this, "more_settings_privacy");
                openWebPage(AppConstants.RULES_URL);
            }
        });

        clearCacheItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearCacheDialog();
            }
        });
        homeLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHomeLayout();
            }
        });

        subscribeMeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSubscribeMe();
            }
        });

        findViewById(R.id.aty_sys_st_siv_secret).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SystemSettingActivity.this, HouseDiaryActivity.class);
                startActivity(i);
            }
        });

        permissionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SystemSettingActivity.this,PermissionSettingActivity.class);
                // Started for a result so that onActivityResult can recount permissions after the
                // user returns.
                startActivityForResult(intent, permissionRequestCode);
            }
        });

        // 设置数据
        permissionItem.setRightHint("");
        // Number of permissions that PermissionManager reports, shown on the item.
        // onActivityResult recomputes it in the same way.
        int count =  PermissionManager.getInstance().getPermissionCount(this);
        permissionItem.setRightCount(count);

        appVersionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onVersionClick();
            }
        });

        reservedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onVersionClick();
            }
        });
        blackListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imDelegate.openBlackList(view.getContext());
            }
        });
    }

    /**
     * The counter reaches 5 on the fifth tap, passes the > 4 check, resets to 0 and opens the
     * debug page. Taps on either version view count toward the same five.
     */
    private void onVersionClick() {
        clickCount++;
        if (clickCount > 4) {
            clickCount = 0;
            Navigator.openDebugPage(SystemSettingActivity.this);
        }
    }

    private void openSubscribeMe() {
        // The new-subscribe flag is cleared before the screen opens. refreshSettings reads it
        // again on resume, so the badge is gone on return.
        SessionManager.setShowNewSubscribe(false);
        startActivity(new Intent(SystemSettingActivity.this, SubscribeMeActivity.class));
    }

    private void openHomeLayout() {
        startActivity(new Intent(SystemSettingActivity.this, HomeLayoutActivity.class));
    }

    // 打开网页
    private void openWebPage(String url) {
        Intent i = new Intent(SystemSettingActivity.this, AgentWebActivity.class);
        i.putExtra("key_anmo_web_url", url);
        startActivity(i);
    }

    private void openSyncImg() {
        Intent intent = new Intent(this, SyncImgActivity.class);
        // The current settings go with the intent. Request 9001 with RESULT_OK makes
        // onActivityResult reload them from SessionManager.
        intent.putExtra("key_profile_settings", settings);
        startActivityForResult(intent, 9001);
    }

    // 退出登陆也不清理数据
    private void logout() {
        // The session is marked logged out, sync tasks are cancelled, and then a SavePayload event
        // is posted before the screen closes. No stored data is removed here.
        SessionManager.setLoggedIn(false);
        UnitManager.getInstance().cancelSyncTasks();
        EventBusHelper.post(new SavePayload());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 9001 and 9002 reload settings only on RESULT_OK. The permission request
        // recounts on any result code, and all other codes are ignored.
        if (requestCode != 9001 && requestCode != 9002) {
            if (requestCode == permissionRequestCode) {
                int count =  PermissionManager.getInstance().getPermissionCount(this);
                permissionItem.setRightCount(count);
            }
        } else if (resultCode == RESULT_OK) {
            reloadSettings();
        }
    }

    /**
     * The settings are taken from SessionManager again, not from the returned intent, so changes
     * saved by sub-screens appear here.
     */
    private void reloadSettings() {
        settings = SessionManager.getAgent().getSettings();
        refreshSettings();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first display the settings are read and
        // the hints drawn twice.
        reloadSettings();
    }

    private void showClearCacheDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("清理缓存");
        builder.setMessage("是否清理缓存，这不会删除已同步的数据");

        // A null listener means cancel just dismisses the dialog.
        builder.setNegativeButton("取消", null);

        builder.setPositiveButton("清理缓存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The image cache and the cache directory are both cleared inside the
                // subscription, on whatever scheduler RxHelper.ioToMain() sets up.
                Observable.create(new Observable.OnSubscribe() {
                    @Override
                    public void call(Object o) {
                        // The raw OnSubscribe receives an untyped argument, which is cast back to
                        // a Subscriber before values are emitted.
                        Subscriber<? super Object> subscriber = (Subscriber<? super Object>) o;
                        ImageCacheUtils.getInstance().clearAllCache(SystemSettingActivity.this);
                        clearCache();
                        // The emitted empty string is a signal only and onNext ignores it; only
                        // onCompleted acts. If an error is signalled, onError does nothing and the
                        // size hint keeps its old text.
                        subscriber.onNext("");
                        subscriber.onCompleted();
                    }
                }).compose(RxHelper.ioToMain()).subscribe(new Subscriber<Object>() {

                    @Override
                    public void onCompleted() {
                        // The size is measured again after clearing, so the hint shows what is
                        // left rather than zero.
                        String size = ImageCacheUtils.getInstance().getCacheSizeText(SystemSettingActivity.this);
                        clearCacheItem.setRightHint(size);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
            }
        });
        builder.show();
    }

    private void clearCache() {
        // Deletes the files under the directory path that ImageCacheUtils reports, and skips the
        // deletion when that path is null or empty.
        String directory = ImageCacheUtils.getInstance().getAmapDirectoryPath();
        if (!TextUtils.isEmpty(directory)) {
            ImageCacheUtils.getInstance().deleteFile(directory, false);
        }
    }
}
