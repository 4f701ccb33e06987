/*
 * Shows the logged-in agent's profile tab and routes its menu actions. onCreateView registers for
 * EventBus, binds every widget, loads the stored login response and fills the avatar, nickname,
 * join date, contact icons and membership state from it, then wires the clicks. Each onResume asks
 * TagsLoader for show tags, guarded by loadingTags, and the result fills four degree slots and
 * four unit slots. EventBus events for binding, avatar changes, read counts and tag refreshes
 * redraw parts of the view or refetch the agent. fetchAgent also starts a one-shot AMap location
 * when the profile has no coordinates, and it uploads any fix it gets.
 */
package com.zennevex.agent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.zennevex.agent.R;
import com.zennevex.agent.activity.AgentWebActivity;
import com.zennevex.agent.activity.JPushListActivity;
import com.zennevex.agent.activity.MainActivity;
import com.zennevex.agent.activity.ProfileSettingActivity;
import com.zennevex.agent.activity.SystemSettingActivity;
import com.zennevex.agent.event.AvatarChangedEvent;
import com.zennevex.agent.event.BindSuccessEvent;
import com.zennevex.agent.event.BindWeChatEvent;
import com.zennevex.agent.event.JoinTimeEvent;
import com.zennevex.agent.event.LayoutChangedEvent;
import com.zennevex.agent.event.LogoutEvent;
import com.zennevex.agent.event.OpenVipWebEvent;
import com.zennevex.agent.event.ReadCountEvent;
import com.zennevex.agent.event.ShowTagsEvent;
import com.zennevex.agent.event.TagsCallback;
import com.zennevex.agent.base.BaseFragment;
import com.zennevex.agent.bean.AgentResponse;
import com.zennevex.agent.bean.ForVisitor;
import com.zennevex.agent.bean.LoginResponse;
import com.zennevex.agent.bean.MemberBean;
import com.zennevex.agent.bean.Profile;
import com.zennevex.agent.common.util.PasswordEncoder;
import com.zennevex.agent.callback.ResponseCallback;
import com.zennevex.agent.view.TagsView;
import com.zennevex.agent.jpush.JPushManager;
import com.zennevex.agent.manager.AgentManager;
import com.zennevex.agent.manager.EventBus;
import com.zennevex.agent.manager.UserManager;
import com.zennevex.agent.model.TagsLoader;
import com.zennevex.agent.utils.AppUtils;
import com.zennevex.agent.utils.DensityUtils;
import com.zennevex.agent.utils.DeviceUtils;
import com.zennevex.agent.utils.ToastUtils;
import com.zennevex.agent.widget.CircleImageView;
import com.zennevex.agent.widget.ShareDialog;
import com.meiqia.core.MQManager;
import com.meiqia.core.callback.OnRegisterDeviceTokenCallback;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import io.realm.Realm;
import io.swagger.client.model.AgentShowTags;
import io.swagger.client.model.SortedTags;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Profile tab: agent details, degree and unit tags, membership state and menu entries. It listens
 * on EventBus from onCreateView until onDestroyView.
 */
public class ProfileFragment extends BaseFragment implements View.OnClickListener, TagsCallback, TagsView {


    /**
     * Taken from UserManager in loadLoginState and again after WeChat or phone binding. fetchAgent
     * replaces its agent. When it is null, refreshAgentInfo does nothing, and openVipWeb throws
     * inside its try block, so the exception is only logged.
     */
    private LoginResponse loginResponse;
    /**
     * Obtained in initData. openChat uses it to register the device token and to open and close
     * the chat service.
     */
    private MQManager meiqiaClient;
    //网络请求
    private boolean fetchingAgent = false;
    /**
     * True while a TagsLoader request is outstanding. onTagsLoaded and onTagsFailed both clear it,
     * so repeated onResume calls or ShowTagsEvents do not start a second load. If neither callback
     * fires, no later load can start.
     */
    private boolean loadingTags = false;
    /**
     * Holds the most recent AgentShowTags that onTagsLoaded received.
     */
    private AgentShowTags showTags;
    /**
     * Becomes true only when Meiqia device token registration succeeds. After that, openChat skips
     * registration; after a failure the next openChat tries again.
     */
    private boolean chatStarted = false;

    private TextView nickName;
    private TextView joinTime;
    private CircleImageView avatar;

    private ImageView wechatIcon;
    private ImageView phoneIcon;
    private ImageView vipIcon;

    /**
     * Degree slot one of four. Each slot has a clickable layout, a value text and a key text that
     * carries the tag icon. bindDegreeTags fills the slots from list indices 0 to 3.
     */
    private LinearLayout degreeLayoutOne;
    private TextView degreeValueOne;
    private TextView degreeKeyOne;

    private LinearLayout degreeLayoutTwo;
    private TextView degreeValueTwo;
    private TextView degreeKeyTwo;

    private LinearLayout degreeLayoutThree;
    private TextView degreeValueThree;
    private TextView degreeKeyThree;

    private LinearLayout degreeLayoutFour;
    private TextView degreeValueFour;
    private TextView degreeKeyFour;

    /**
     * Unit slot one of four, with the same layout, value and key roles as the degree slots.
     * bindUnitTags fills the slots from list indices 0 to 3.
     */
    private LinearLayout unitLayoutOne;
    private TextView unitValueOne;
    private TextView unitKeyOne;

    private LinearLayout unitLayoutTwo;
    private TextView unitValueTwo;
    private TextView unitKeyTwo;

    private LinearLayout unitLayoutThree;
    private TextView unitValueThree;
    private TextView unitKeyThree;

    private LinearLayout unitLayoutFour;
    private TextView unitValueFour;
    private TextView unitKeyFour;

    private LinearLayout shareItem;
    private LinearLayout vipItem;
    private TextView expireTime;
    private TextView inviteFriends;

    private LinearLayout notionItem;
    private TextView unreadCount;

    private TextView sysNew;
    private LinearLayout sysSettingItem;
    private TextView editUserInfo;
    private LinearLayout settingLayout;
    private LinearLayout avatarLayout;

    private TextView helpFeedback;
    private TextView findService;

    /**
     * Set by newInstance to the fragment it most recently built. Nothing in this class resets it.
     */
    static ProfileFragment instance;

    /**
     * Must run before initData. setupClicks, refreshAgentInfo and setUnreadCount all dereference
     * these fields without null checks.
     */
    private void bindViews(View root) {

        avatarLayout = (LinearLayout) root.findViewById(R.id.ll_avatar_layout);
        avatar = (CircleImageView) root.findViewById(R.id.pro_civ_avatar);

        nickName = (TextView) root.findViewById(R.id.pro_tv_nick_name);
        editUserInfo = (TextView)root.findViewById(R.id.pro_tv_edit_user_info);

        settingLayout = (LinearLayout) root.findViewById(R.id.pro_ll_setting_layout);
        joinTime = (TextView) root.findViewById(R.id.pro_tv_join_time);

        phoneIcon = (ImageView) root.findViewById(R.id.pro_iv_phone);
        wechatIcon = (ImageView) root.findViewById(R.id.pro_iv_wechat);
        vipIcon = (ImageView) root.findViewById(R.id.pro_iv_vip);

        degreeLayoutOne = (LinearLayout) root.findViewById(R.id.pro_ll_degree_tag_layout_one);
        degreeValueOne = (TextView) root.findViewById(R.id.pro_tv_degree_tag_value_one);
        degreeKeyOne = (TextView) root.findViewById(R.id.pro_tv_degree_tag_key_one);

        degreeLayoutTwo = (LinearLayout) root.findViewById(R.id.pro_ll_degree_tag_layout_two);
        degreeValueTwo = (TextView) root.findViewById(R.id.pro_tv_degree_tag_value_two);
        degreeKeyTwo = (TextView) root.findViewById(R.id.pro_tv_degree_tag_key_two);

        degreeLayoutThree = (LinearLayout) root.findViewById(R.id.pro_ll_degree_tag_layout_three);
        degreeValueThree = (TextView) root.findViewById(R.id.pro_tv_degree_tag_value_three);
        degreeKeyThree = (TextView) root.findViewById(R.id.pro_tv_degree_tag_key_three);

        degreeLayoutFour = (LinearLayout) root.findViewById(R.id.pro_ll_degree_tag_layout_four);
        degreeValueFour = (TextView) root.findViewById(R.id.pro_tv_degree_tag_value_four);
        degreeKeyFour = (TextView) root.findViewById(R.id.pro_tv_degree_tag_key_four);

        unitLayoutOne = (LinearLayout) root.findViewById(R.id.pro_ll_unit_tag_layout_one);
        unitValueOne = (TextView) root.findViewById(R.id.pro_tv_unit_value_one);
        unitKeyOne = (TextView) root.findViewById(R.id.pro_tv_unit_key_one);

        unitLayoutTwo = (LinearLayout) root.findViewById(R.id.pro_ll_unit_tag_layout_two);
        unitValueTwo = (TextView) root.findViewById(R.id.pro_tv_unit_value_two);
        unitKeyTwo = (TextView) root.findViewById(R.id.pro_tv_unit_key_two);

        unitLayoutThree = (LinearLayout) root.findViewById(R.id.pro_ll_unit_tag_layout_three);
        unitValueThree = (TextView) root.findViewById(R.id.pro_tv_unit_value_three);
        unitKeyThree = (TextView) root.findViewById(R.id.pro_tv_unit_key_three);

        unitLayoutFour = (LinearLayout) root.findViewById(R.id.pro_ll_unit_tag_layout_four);
        unitValueFour = (TextView) root.findViewById(R.id.pro_tv_unit_value_four);
        unitKeyFour = (TextView) root.findViewById(R.id.pro_tv_unit_key_four);

        shareItem = (LinearLayout) root.findViewById(R.id.pro_ll_share_item);
        vipItem = (LinearLayout) root.findViewById(R.id.pro_ll_vip_item);
        expireTime = (TextView) root.findViewById(R.id.pro_tv_expire_time);
        inviteFriends = (TextView) root.findViewById(R.id.pro_tv_invite_friends);

        notionItem = (LinearLayout) root.findViewById(R.id.pro_ll_notion_item);
        unreadCount = (TextView) root.findViewById(R.id.pro_tv_unread_count);

        sysNew = (TextView) root.findViewById(R.id.pro_tv_sys_new);
        sysSettingItem = (LinearLayout) root.findViewById(R.id.pro_ll_sys_setting_item);

        helpFeedback = (TextView) root.findViewById(R.id.tv_help_feedback);
        findService = (TextView) root.findViewById(R.id.tv_find_serveice);
    }

    /**
     * Creates the fragment with an empty Bundle and records it in the static instance field before
     * returning it.
     */
    public static ProfileFragment newInstance() {
        Bundle args = new Bundle();
        ProfileFragment fragment = new ProfileFragment();
        instance = fragment;
        fragment.setArguments(args);
        instance.initArguments();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration pairs with the unregister in onDestroyView, so subscriber methods run only
        // while the view exists.
        EventBus.register(this);
        ensureArguments();
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        bindViews(view);
        initData();
        return view;
    }

    /**
     * Hides the badge for zero or negative counts. For example, 0 hides it and 3 shows "3".
     */
    private void setUnreadCount(int count){
        unreadCount.setText(String.valueOf(count));
        unreadCount.setVisibility(count < 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * The order matters. loadLoginState sets loginResponse, and refreshViews then reads it to fill
     * the header. Clicks are attached last, after the help texts already hold their layout
     * strings.
     */
    private void initData() {

        meiqiaClient = MQManager.getInstance(getActivity());
        loadLoginState();

        refreshViews();

        setupClicks();

    }

    private void refreshViews() {
        refreshAgentInfo();
    }

    /**
     * Without a stored login response the user is marked logged out and a LogoutEvent is posted.
     * This fragment registered in onCreateView, before initData, so it receives its own event
     * and onLogoutEvent runs. The unread badge is only set when logged in.
     */
    private void loadLoginState() {
        loginResponse = UserManager.getLoginResponse();
        if (loginResponse == null) {
            Logger.e("profile fragment loginResponse is null");
            UserManager.setLoggedIn(false);
            EventBus.post(new LogoutEvent());
            Log.d("LogoutNotifyEvent","ProfileFragment:LogoutNotifyEvent");
        } else {
            Logger.d("agentId:" + UserManager.getAgentId());
            JPushManager.getInstance().register(getContext());

            setUnreadCount(UserManager.getUnreadCount());
        }
    }

    /**
     * On success the fresh agent is stored in loginResponse and the header is redrawn. Then the
     * visitor coordinates are checked: if either is null or zero, the device is located once. For
     * example, lat 31.2 with lng 0 still starts location. On failure the flag is the only thing
     * reset.
     */
    private void fetchAgent() {
        if (!fetchingAgent) {
            fetchingAgent = true;
            AgentManager.getAgent(new ResponseCallback<AgentResponse>() {
                @Override
                public void onSuccess(AgentResponse agentResponse) {
                    fetchingAgent = false;

                    loginResponse.setAgent(agentResponse);
                    refreshAgentInfo();

                    Double lat = agentResponse.getProfile().getForVisitor().getLat();
                    Double lng = agentResponse.getProfile().getForVisitor().getLng();
                    // When both coordinates are present and non-zero, nothing more happens.
                    if (lat != null && lat != 0 && lng != null && lng != 0){

                    } else {
                        startLocation();
                    }

                }

                @Override
                public void onFailure(String msg) {
                    fetchingAgent = false;
                }
            });
        }
    }

    /**
     * Each call creates its own client with the application context and applies high accuracy and
     * single-shot options. The listener uploads coordinates only on a successful fix. It then
     * stops and destroys the client for any non-null result, including errors, so no client
     * survives one delivered location.
     */
    private void startLocation(){
        //初始化client
        final AMapLocationClient locationClient = new AMapLocationClient(AppUtils.getAppContext());
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //设置定位监听
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // An error code of 0 marks a usable fix. Any other code skips the upload but
                    // still releases the client below.
                    if (aMapLocation.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容。
                        double lat = aMapLocation.getLatitude();//获取纬度
                        double lng = aMapLocation.getLongitude();//获取经度

                        uploadLocation(lat, lng);
                    }
                    //停止监听
                    locationClient.stopLocation();
                    //销毁
                    locationClient.onDestroy();

                }
            }
        });
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置只定位一次
        locationOption.setOnceLocation(true);
        //设置定位是否需要返回地址信息
        locationOption.setNeedAddress(true);
        //设置不强制刷新WIFI
        locationOption.setWifiActiveScan(false);
        //设置是否允许模拟位置
        locationOption.setMockEnable(false);
        //设置定位超时时间
        locationOption.setHttpTimeOut(80000);
        //给定位客户端的定位选项设置属性
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    /**
     * Writes the coordinates into the AgentResponse that UserManager returns and sends that whole
     * profile through AgentManager.updateProfile. Both callbacks ignore the outcome. An exception
     * thrown while building the request, for example from a missing profile or visitor section, is
     * logged and swallowed.
     */
    private void uploadLocation(double lat, double lng) {
        try {
            AgentResponse agentResponse = UserManager.getAgentResponse();
            agentResponse.getProfile().getForVisitor().setLat(lat);
            agentResponse.getProfile().getForVisitor().setLng(lng);
            AgentManager.updateProfile(agentResponse, new ResponseCallback<Profile>() {
                @Override
                public void onSuccess(Profile profile) {
                }

                @Override
                public void onFailure(String msg) {
                }
            });
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    /**
     * Keys and values must each hold at least four entries, or get throws
     * IndexOutOfBoundsException. Urls and states may be null or empty, which gives every slot no
     * link. When non-empty, they also need four entries. The fourth value, index 3, is persisted
     * through UserManager.saveLastDegreeValue.
     */
    private void bindDegreeTags(SortedTags tags) {
        List<String> keys = tags.getKeys();
        List<String> values = tags.getValues();
        List<String> urls = tags.getUrls();
        List<Integer> states = tags.getStates();

        degreeKeyOne.setText(keys.get(0));
        degreeKeyTwo.setText(keys.get(1));
        degreeKeyThree.setText(keys.get(2));
        degreeKeyFour.setText(keys.get(3));

        degreeValueOne.setText(values.get(0));
        degreeValueTwo.setText(values.get(1));
        degreeValueThree.setText(values.get(2));
        degreeValueFour.setText(values.get(3));

        UserManager.saveLastDegreeValue( values.get(3) );

        List<TextView> textList = new ArrayList<>();
        textList.add(degreeKeyOne);
        textList.add(degreeKeyTwo);
        textList.add(degreeKeyThree);
        textList.add(degreeKeyFour);

        List<LinearLayout> layList = new ArrayList<>();
        layList.add(degreeLayoutOne);
        layList.add(degreeLayoutTwo);
        layList.add(degreeLayoutThree);
        layList.add(degreeLayoutFour);

        // Slot i is paired with urls[i] and states[i]. The text and layout lists are built in the
        // same order, one to four.
        for (int i = 0; i < textList.size(); i++) {
            bindTag((urls == null || urls.isEmpty() ? null : urls.get(i)),
                    (states == null || states.isEmpty() ? null : states.get(i)),
                    textList.get(i), layList.get(i));
        }
    }

    /**
     * With a non-empty url, the key text gets the "new" icon when state is 1 and the info icon
     * otherwise, and the slot opens the url when tapped. Without a url, the info icon is set with
     * argument 0 and the click listener is removed. This clears a listener left over from an
     * earlier tag load.
     */
    private void bindTag(final String url, Integer state, TextView textView, LinearLayout layLayout) {
        if (!TextUtils.isEmpty(url)) {
            // A null state, or any value other than 1 such as 2, counts as not new.
            boolean isNew = state != null && state == 1;
            int res = isNew ? R.drawable.ic_profile_new : R.drawable.ic_profile_i;
            AppUtils.setTagDrawable(textView, res, 3);
            layLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openWebUrl(url);
                }
            });
        } else {
            AppUtils.setTagDrawable(textView, R.drawable.ic_profile_i, 0);
            layLayout.setOnClickListener(null);
        }
    }

    /**
     * A url that does not start with "http" is treated as a path and prefixed with the site base,
     * so "/app/x" becomes base plus "/app/x". Https urls also match the check and pass through
     * unchanged. The result goes to AgentWebActivity under the key "key_anmo_web_url".
     */
    private void openWebUrl(String url) {
        if (!url.startsWith("http")) {
            url = "https://www.agent-site.example" + url;
        }
        Intent intent = new Intent(getActivity(), AgentWebActivity.class);
        intent.putExtra("key_anmo_web_url", url);
        startActivity(intent);
    }

    /**
     * Sends the stored tags timestamp with the request. Results come back through this fragment's
     * TagsCallback methods.
     */
    public void requestShowTags() {
        if (!loadingTags) {
            loadingTags = true;
            TagsLoader loader = new TagsLoader(getActivity(), this);
            loader.load(UserManager.getTagsTimestamp());
        }
    }

    /**
     * The four menu rows and four header views route to onClick. Each help text gets a coloured,
     * non-underlined clickable span over a literal substring. LinkMovementMethod is set because
     * clickable spans in a TextView do not receive taps without it.
     */
    private void setupClicks() {
        shareItem.setOnClickListener(this);
        vipItem.setOnClickListener(this);
        notionItem.setOnClickListener(this);
        sysSettingItem.setOnClickListener(this);

        settingLayout.setOnClickListener(this);
        avatar.setOnClickListener(this);
        nickName.setOnClickListener(this);
        editUserInfo.setOnClickListener(this);

        String feedback = helpFeedback.getText().toString();
        SpannableStringBuilder spannableFeedback = new SpannableStringBuilder(feedback);
        // This single span instance colours the marked phrase in both help texts.
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(AppUtils.getColor(R.color.colorAccent));
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AgentWebActivity.class);
                intent.putExtra("key_anmo_web_url", "https://www.agent-site.example/app/help");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Not calling super skips the default link colour and underline. Only the
                // foreground span colours the phrase.
                ds.setUnderlineText(false);
            }
        };
        String check = "查看常见问题";
        // The layout text must contain this phrase. If it does not, indexOf returns -1 and setSpan
        // throws.
        int index = feedback.indexOf(check);
        spannableFeedback.setSpan(foregroundSpan, index, index + check.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableFeedback.setSpan(clickable, index, index + check.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helpFeedback.setText(spannableFeedback);
        helpFeedback.setMovementMethod(LinkMovementMethod.getInstance());

        String find = findService.getText().toString();
        // Same precondition: the layout text must contain the customer-service phrase for setSpan
        // to accept the range.
        index = find.indexOf("向客服反馈");

        SpannableStringBuilder spannableFind = new SpannableStringBuilder(find);
        ClickableSpan findSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                openChat(0);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannableFind.setSpan(foregroundSpan, index, index + "向客服反馈".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableFind.setSpan(findSpan, index, index + "向客服反馈".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        findService.setText(spannableFind);
        findService.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds the Meiqia conversation intent from the cached agent. The client info holds the
     * nickname, an avatar url and the first phone number, and the customized id is the agent id.
     * The device token is registered until one registration succeeds. Any exception, for example
     * when no agent is cached, is logged and the chat does not open.
     */
    public void openChat(int type) {
        try {
            Intent intent;
            HashMap<String, String> clientInfo = new HashMap<>();

            AgentResponse agent = UserManager.getAgentResponse();
            // Joins the image host, the agent id and the head photo file name. With id "a1" and
            // photo "p.jpg", the path part is "a1/p.jpg" because File.separator is "/" on Android.
            String avatarUrl = "http://image-bucket.example/" + agent.get_id() + File.separator + agent.getProfile().getForVisitor().getHeadPhoto();

            clientInfo.put("name", agent.getProfile().getForVisitor().getNickName());
            clientInfo.put("avatar", avatarUrl);
            clientInfo.put("tel", agent.getProfile().getForVisitor().getPhone1());

            com.meiqia.meiqiasdk.util.MQIntentBuilder config = new com.meiqia.meiqiasdk.util.MQIntentBuilder(getActivity())
                    .setClientInfo(clientInfo)
                    .setCustomizedId(UserManager.getAgentId());

            intent = config.build();
            // Registration is skipped only after an earlier success has set chatStarted. The
            // conversation opens whether or not this call's registration has finished.
            if (!chatStarted) {
                meiqiaClient.registerDeviceToken(DeviceUtils.getDeviceId(), new OnRegisterDeviceTokenCallback() {
                    @Override
                    public void onSuccess() {
                        chatStarted = true;
                    }

                    @Override
                    public void onFailure(int code, String message) {

                    }
                });
            }
            // Set through a static MQConfig call on every openChat. It opens the Meiqia service
            // whenever a conversation screen resumes and closes the service when that screen
            // pauses.
            MQConfig.setActivityLifecycleCallback(new com.meiqia.meiqiasdk.callback.MQSimpleActivityLifecyleCallback() {
                @Override
                public void onActivityResumed(MQConversationActivity activity) {
                    super.onActivityResumed(activity);
                    meiqiaClient.openMeiqiaService();
                }

                @Override
                public void onActivityPaused(MQConversationActivity activity) {
                    super.onActivityPaused(activity);
                    meiqiaClient.closeMeiqiaService();
                }
            });
            startActivity(intent);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    // 昵称过长时逐步缩小字号，直到放得下或达到最小字号
    private void adjustNickTextSize() {
        // Waits for the next global layout so the measured width is known. The listener removes
        // itself first, so it runs only once per call. onResume and onRefreshAvatar both call this
        // method again.
        nickName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                nickName.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Starts from 32sp on each pass, so a shorter nickname can grow back after an
                // earlier shrink.
                nickName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                int maxTextViewWidth = nickName.getMeasuredWidth() -
                        nickName.getPaddingRight();
                // A width of zero or less means the view has no usable width yet, so the text size
                // stays at 32sp.
                if (maxTextViewWidth > 0) {
                    TextPaint textPaint = nickName.getPaint();
                    float textWidth = textPaint.measureText(nickName.getText().toString());
                    float textSize = nickName.getTextSize();
                    int minTextSize = DensityUtils.sp2px(12);
                    // Steps the pixel size down by 1 and remeasures with the paint until the text
                    // fits or the size reaches the minimum. For example, at an sp scale of 2, 64px
                    // can drop to 24px, which is at most 40 steps.
                    while (textWidth > maxTextViewWidth) {
                        nickName.setTextSize(--textSize);
                        //同步画笔字号，以便重新测量文本宽度
                        textPaint.setTextSize(textSize);
                        textWidth = textPaint.measureText(nickName.getText().toString());
                        if (textSize <= minTextSize) {
                            break;
                        }
                    }
                    Logger.d("textSize: " + textSize);
                    Logger.d("minTextSize: " + minTextSize);
                }
            }
        });
    }

    /**
     * Logs the Umeng analytics event "more_profile_edit" before opening the profile editor.
     */
    private void openProfileEdit() {
        MobclickAgent.onEvent(getContext(), "more_profile_edit");
        startActivity(new Intent(getActivity(), ProfileSettingActivity.class));
    }

    /**
     * Logs the Umeng analytics event "more_settings" before opening system settings.
     */
    private void openSettings() {
        MobclickAgent.onEvent(getContext(), "more_settings");
        startActivity(new Intent(getActivity(), SystemSettingActivity.class));
    }

    /**
     * Runs on every return to the tab. The tag reload is skipped while a load is in flight, and
     * the badge and nickname size are refreshed each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestShowTags();

        updateSysNewBadge();

        adjustNickTextSize();
    }

    private void initArguments() {
        Bundle bundle = getArguments();
    }

    private void ensureArguments() {
        Bundle bundle = getArguments();
    }

    /**
     * The EventBus unregister pairs with the registration in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        initArguments();

        Realm.getDefaultInstance().close();
        EventBus.unregister(this);
    }

    /**
     * Does nothing without a login response or agent. A nickname is set only when non-empty, so an
     * empty name keeps the previous text. Year 0 gives an empty join date; otherwise year 2015 and
     * month 3 give "2015年3月入行". The WeChat and phone icons use their enabled image when the field
     * is not blank.
     */
    private void refreshAgentInfo() {
        if (loginResponse != null) {
            AgentResponse agent = loginResponse.getAgent();
            if ((agent != null)) {
                AppUtils.loadAvatar(agent, avatar, getActivity());

                ForVisitor forVisitor = agent.getProfile().getForVisitor();
                //nick name
                String name = forVisitor.getNickName();
                if (!PasswordEncoder.isEmpty(name)) {
                    nickName.setText(name);
                }

                int year = forVisitor.getJoinyear();
                int month = forVisitor.getJoinmonth();
                String joinText = (year == 0 ? "" : year + "年" + month + "月入行");
                joinTime.setText(joinText);

                boolean hasWeChat = !PasswordEncoder.isBlank(forVisitor.getWechat());
                wechatIcon.setImageResource(hasWeChat ? R.drawable.ic_profile_wechat : R.drawable.ic_profile_wechat_disabled);

                boolean hasPhone = !PasswordEncoder.isBlank(forVisitor.getPhone1());
                phoneIcon.setImageResource(hasPhone ? R.drawable.ic_profile_phone : R.drawable.ic_profile_phone_disabled);

                MemberBean member = agent.getMember();
                // A missing member falls back to a default MemberBean, so the type and description
                // below are read from it.
                if (member == null) {
                    member = new MemberBean();
                }
                // Types 1 and 2 both show the active V icon and type 0 shows the disabled one. Any
                // other value, such as 3, leaves the icon as it was.
                int type = member.getType();
                switch (type) {
                    case 0:
                        vipIcon.setImageResource(R.drawable.ic_profile_v_disabled);
                        break;

                    case 1:
                        vipIcon.setImageResource(R.drawable.ic_profile_v);
                        break;

                    case 2:
                        vipIcon.setImageResource(R.drawable.ic_profile_v);
                        break;
                }

                // The invite text shows for any positive type, including types the switch above
                // does not handle.
                inviteFriends.setVisibility(type > 0 ? View.VISIBLE : View.GONE);

                //member
                String desc = member.getRichTextDesc();
                // The description is rendered as HTML and hidden when empty.
                expireTime.setVisibility(!TextUtils.isEmpty(desc) ? View.VISIBLE : View.GONE);
                if (!TextUtils.isEmpty(desc)) {
                    expireTime.setText(Html.fromHtml(desc));
                }

                // The layout setting is passed on only when settings exist, so a missing settings
                // object keeps the stored layout.
                if ((agent.getSettings() != null)) {
                    int layout = agent.getSettings().getLayout();
                    saveLayout(layout);
                }
            }
        }
    }

    /**
     * LayoutChangedEvent is posted only when the layout differs from the stored one. Repeated
     * refreshes with an unchanged layout therefore notify no one.
     */
    private void saveLayout(int layout) {
        if (UserManager.getLayout() != layout) {
            UserManager.setLayout(layout);
            EventBus.post(new LayoutChangedEvent());
        }
    }

    private void updateSysNewBadge() {
        boolean hasNew = UserManager.hasNewSysMessage();
        // INVISIBLE hides the new-message badge but keeps its space in the row.
        sysNew.setVisibility(hasNew ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Casts the host to MainActivity and calls its logout. loadLoginState posts this event itself
     * when no login response is stored.
     */
    @Subscribe
    public void onLogoutEvent(LogoutEvent event) {
        ((MainActivity) getActivity()).logout();
    }

    /**
     * Loads the new avatar from the local file path as a bitmap with a placeholder and no
     * animation. A non-empty nickname replaces the shown one and reruns the size fit. Empty fields
     * leave the current avatar or name as they are.
     */
    @Subscribe
    public void onRefreshAvatar(AvatarChangedEvent avatarChangedEvent) {
        String avatarPath = avatarChangedEvent.getAvatarPath();
        if (!TextUtils.isEmpty(avatarPath)) {
            Glide.with(this).
                    load(new File(avatarPath)).
                    asBitmap().
                    placeholder(R.drawable.ic_placeholder_avatar).
                    dontAnimate().
                    into(avatar);
        }
        String nickName = avatarChangedEvent.getNickName();
        if (!TextUtils.isEmpty(nickName)) {
            this.nickName.setText(nickName);
            adjustNickTextSize();
        }
    }

    /**
     * Reloads the stored login response after WeChat binding so the WeChat icon reflects the new
     * state.
     */
    @Subscribe
    public void onBindWeChatEvent(BindWeChatEvent event) {
        loginResponse = UserManager.getLoginResponse();
        refreshAgentInfo();
    }

    /**
     * Clears the loading flag first, so a failure in the binding below does not block later loads.
     * The saved timestamp is sent with the next request.
     */
    @Override
    public void onTagsLoaded(AgentShowTags agentShowTags) {
        loadingTags = false;
        UserManager.saveTimestamp(agentShowTags.getTimestamp());
        showTags = agentShowTags;
        bindDegreeTags(agentShowTags.getDegreeTags());
        bindUnitTags(agentShowTags.getUnitStatTags());

        SortedTags upLoadsTags7 = agentShowTags.getUpLoads7daysTags();
        SortedTags upLoadsTags30 = agentShowTags.getUpLoads30daysTags();

    }

    /**
     * Reloads the stored login response after phone binding so the phone icon updates.
     */
    @Subscribe
    public void onBindPhoneEvent(BindSuccessEvent event) {
        loginResponse = UserManager.getLoginResponse();
        refreshAgentInfo();
    }

    /**
     * Has the same four-entry requirement on keys and values as bindDegreeTags. Here the second
     * value, index 1, is persisted before any text is set.
     */
    private void bindUnitTags(SortedTags tags) {
        List<String> keys = tags.getKeys();
        List<String> values = tags.getValues();
        List<String> urls = tags.getUrls();
        List<Integer> states = tags.getStates();
        UserManager.saveUnitValueTwo( values.get(1) );
        unitKeyOne.setText(keys.get(0));
        unitKeyTwo.setText(keys.get(1));
        unitKeyThree.setText(keys.get(2));
        unitKeyFour.setText(keys.get(3));

        unitValueOne.setText(values.get(0));
        unitValueTwo.setText(values.get(1));
        unitValueThree.setText(values.get(2));
        unitValueFour.setText(values.get(3));

        List<TextView> textList = new ArrayList<>();
        textList.add(unitKeyOne);
        textList.add(unitKeyTwo);
        textList.add(unitKeyThree);
        textList.add(unitKeyFour);

        List<LinearLayout> layList = new ArrayList<>();
        layList.add(unitLayoutOne);
        layList.add(unitLayoutTwo);
        layList.add(unitLayoutThree);
        layList.add(unitLayoutFour);

        for (int i = 0; i < textList.size(); i++) {
            bindTag((urls == null || urls.isEmpty() ? null : urls.get(i)),
                    (states == null || states.isEmpty() ? null : states.get(i)),
                    textList.get(i), layList.get(i));
        }

    }

    /**
     * Clears the loading flag, which lets the next onResume or ShowTagsEvent retry.
     */
    @Override
    public void onTagsFailed(String error) {
        loadingTags = false;
    }

    /**
     * Uses the same join-date format as refreshAgentInfo, with year 0 giving an empty text.
     */
    @Subscribe
    public void onUpdateJoinTimeEvent(JoinTimeEvent event) {
        String text = (event.year == 0 ? "" : event.year + "年" + event.month + "月入行");
        joinTime.setText(text);
    }

    /**
     * The avatar, nickname, edit text and setting layout all open profile editing. Ids not listed
     * are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pro_civ_avatar:
            case R.id.pro_tv_edit_user_info:
            case R.id.pro_tv_nick_name:
            case R.id.pro_ll_setting_layout:
                openProfileEdit();
                break;
            case R.id.pro_ll_share_item:
                showShareDialog();
                break;
            case R.id.pro_ll_vip_item:
                openVipWeb();
                break;

            case R.id.pro_ll_notion_item:
                openNotice();
                break;
            case R.id.pro_ll_sys_setting_item:
                openSettings();
                break;
        }
    }

    /**
     * Opens the member's absolute url when it is non-empty. A null member or empty url shows a
     * toast instead.
     */
    private void openVipWeb() {
        try{
            MemberBean member = loginResponse.getAgent().getMember();
            String url = (member == null ? null : member.getAbsoluteUrl());
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(getActivity(), AgentWebActivity.class);
                intent.putExtra("key_anmo_web_url", url);
                startActivity(intent);
            } else {
                ToastUtils.showToast("暂不可用,请稍后重试");
            }
        } catch (Exception e){
            Logger.e(e.toString());
        }
    }

    private void showShareDialog() {
        ShareDialog dialog = new ShareDialog(getActivity());
        dialog.show();
    }

    private void openNotice() {
        Intent intent = new Intent(getActivity(), JPushListActivity.class);
        getActivity().startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadCountNotifyEvent(ReadCountEvent event) {
        setUnreadCount(event.count);
    }

    /**
     * Reloads both the tags and the agent. Each request is skipped while its own earlier request
     * is still in flight.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoGetShowTagsEvent(ShowTagsEvent event) {
        requestShowTags();
        fetchAgent();
    }

    /**
     * Handling is only a refetch of the agent, which redraws membership state such as the V icon
     * and expiry text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenVipWebEvent(OpenVipWebEvent event) {
        fetchAgent();
    }

}
