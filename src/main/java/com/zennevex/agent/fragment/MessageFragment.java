package com.zennevex.agent.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennevex.agent.R;
import com.zennevex.agent.activity.im.ConversationListFragment;
import com.zennevex.agent.base.BaseFragment;
import com.zennevex.agent.event.IdPayload;
import com.zennevex.agent.event.Observer;
import com.zennevex.agent.event.SavePayload;
import com.zennevex.agent.event.UpgradePayload;
import com.zennevex.agent.log.DebugLogger;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.utils.AgentImageUtils;
import com.zennevex.agent.utils.AppUtils;
import com.zennevex.agent.widget.TabEmptyLayout;
import com.zennevex.imdelegate.ImDelegate;
import com.zennevex.imdelegate.conversation.RongIMDelegate;

import io.rong.imkit.fragment.UriFragment;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.swagger.client.model.Agent;
import io.swagger.client.model.Profile;
import io.swagger.client.model.RongCloudInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The IM message listener and unread observer are added in onCreate and removed in onDestroy. They
 * therefore live for the whole fragment, not just for its view.
 */
public class MessageFragment extends BaseFragment implements View.OnClickListener, Observer,
        ImDelegate.ValueCallback<Integer>, IUnReadMessageObserver, RongIMClient.OnReceiveMessageListener {

    @Bind(R.id.activity_jpush_list_iv_back) protected ImageView mIvBack;
    @Bind(R.id.activity_jpush_list_tv_title) protected TextView mTvTitle;
    @Bind(R.id.activity_jpush_list_tv_all_read) protected TextView mTvAllRead;
    @Bind(R.id.tel_message_empty) protected TabEmptyLayout tabEmptyLayout;

    private ImDelegate imManager;
    private int pageType;
    private View rootView;
    private int titleTapCount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pageType 1 hides the back and all-read buttons, and onClick then ignores the back
        // button.
        pageType = getArguments().getInt("params1");
        imManager = RongIMDelegate.getInstance();
        imManager.addMessageListener(this);
        imManager.addUnreadObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached rootView is reused rather than inflated again. It must first be detached from
        // its previous parent, because a view can have only one parent. Any exception here falls
        // through to a fresh inflate.
        try {
            if (rootView != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                if (parent != null) {
                    parent.removeView(rootView);
                }
                return rootView;
            }
        } catch (Exception e) {
        }
        rootView = inflater.inflate(R.layout.fragment_message, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (pageType == 1) {
            mIvBack.setVisibility(View.INVISIBLE);
            mTvAllRead.setVisibility(View.INVISIBLE);
        }
        // A logged-in user takes the same path as a login event: the empty state is hidden and the
        // IM connection starts.
        if (SessionManager.isLoggedIn()) {
            loginEvent(new UpgradePayload());
        } else {
            showLoginEmpty();
        }
        bindClickListeners();

        EventBusHelper.register(this);

        mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Three title taps upload the debug log. The counter resets after each upload, and
                // the taps have no time limit.
                titleTapCount++;
                if (titleTapCount == 3) {
                    titleTapCount = 0;
                    DebugLogger.getInstance().copyAndUploadLog();
                }
            }
        });
    }

    private void showLoginEmpty() {
        tabEmptyLayout.setVisibility(View.VISIBLE);
        tabEmptyLayout.setIconResource(R.drawable.ic_message_empty);
        tabEmptyLayout.setDescription(getString(R.string.label_message_login_tip));
        tabEmptyLayout.setNavigatorText(getString(R.string.btn_navigator_login));
        tabEmptyLayout.setType(1);
    }

    private void hideEmpty() {
        tabEmptyLayout.setVisibility(View.GONE);
    }

    /**
     * A SavePayload event is handled as logout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logoutEvent(SavePayload logoutEvent) {
        disconnectIm();
        showLoginEmpty();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(UpgradePayload loginEvent) {
        hideEmpty();
        connectIm();
    }

    private void disconnectIm() {
        DebugLogger.getInstance().logMessage("收到退出广播，断开融云服务器，退出登录");
        imManager.logout();
        removeConversationFragment();
    }


    private void removeConversationFragment() {
        Fragment conversationFragment = getChildFragmentManager().findFragmentByTag(ConversationListFragment.class.getSimpleName());
        if (conversationFragment != null) {
            // commitAllowingStateLoss lets the removal run even after state has been saved, where
            // commit() would throw. The change may not survive a state restore.
            getChildFragmentManager().beginTransaction().remove(conversationFragment).commitAllowingStateLoss();
        }
    }

    private void connectIm() {
        DebugLogger.getInstance().logMessage("收到登录广播，开始连接融云服务器");
        Agent agent = SessionManager.getAgent();
        Context context = getContext();
        // All three of agent, its RongCloud info and an attached context are needed. Otherwise the
        // code only logs whether the agent or the token info was missing.
        if (agent != null && agent.getRongCloudInfo() != null && context != null) {
            DebugLogger.getInstance().logMessage("连接融云服务器-->已登录，且有融云token账号信息");
            //仅在主进程中连接融云
            String packageName = context.getApplicationInfo().packageName;
            // The connection starts only in the main process (an unreadable process name counts as
            // main, as in IApplicationLike). The conversation list below is added in every process.
            String processName = AppUtils.getProcessName(android.os.Process.myPid());
            if (processName == null || packageName.equals(processName)) {
                DebugLogger.getInstance().logMessage("连接融云服务器-->主进程中，准备连接");
                Profile profile = agent.getProfile();
                String name = profile != null ? profile.getForVisitor().getNickName() : "";
                UserInfo userInfo = new UserInfo(AgentImageUtils.buildAgentKey(agent), name, Uri.parse(AgentImageUtils.getAgentPhotoUrl(agent)));
                RongCloudInfo rongCloudInfo = agent.getRongCloudInfo();
                DebugLogger.getInstance().logMessage("连接融云服务器-->准备连接，用户信息：" + userInfo.getUserId() + "-->" + userInfo.getName()
                        + "-->" + userInfo.getPortraitUri().toString());
                imManager.connectWithToken(context, rongCloudInfo.getToken(), userInfo, new RongConnectCallback());
            }
            addConversationFragment();
        } else {
            DebugLogger.getInstance().logMessage("连接融云服务器失败-->" + (agent == null ? "未登录" : "无融云token信息"));
        }
    }

    private void addConversationFragment() {
        UriFragment fragment = new ConversationListFragment();
        Uri uri = imManager.getConversationListUri(getActivity());
        fragment.setUri(uri);
        // The list is added under its class simple name as the tag, so removeConversationFragment
        // can find it. Using replace keeps at most one in the container.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_message_container, fragment, ConversationListFragment.class.getSimpleName()).commitAllowingStateLoss();
    }

    private void bindClickListeners() {
        mTvAllRead.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The unread count is only queried while connected. The result arrives in onSuccess.
        if (imManager != null && imManager.isConnected()) {
            DebugLogger.getInstance().logMessage("进入消息页面，当前已连接，刷新未读消息小红点");
            imManager.getUnreadCount(this);
        }
    }

    @Override
    public void onDestroy() {
        // Exceptions during cleanup are ignored so that super.onDestroy always runs.
        try {
            EventBusHelper.unregister(this);
            DebugLogger.getInstance().clear();
            if (imManager != null) {
                imManager.removeMessageListener(this);
                imManager.removeUnreadObserver(this);
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * The unread count travels to subscribers in IdPayload.id.
     */
    private void postUnreadCount(int count) {
        IdPayload unreadIdPayload = new IdPayload();
        unreadIdPayload.id = count;
        EventBusHelper.post(unreadIdPayload);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_jpush_list_iv_back:
                if (pageType != 1) {
                    activity.finish();
                }
                break;
        }
    }

    @Override
    public boolean onReceived(Message message, int left) {
        // Each incoming message triggers a fresh unread-count query.
        imManager.getUnreadCount(this);
        return false;
    }

    @Override
    public void onCountChanged(int count) {
        postUnreadCount(count);
    }

    @Override
    public void onSuccess(Integer count) {
        // A null count or a zero count both post 0.
        int unreadCount = 0;
        if (count != null && count != 0) {
            unreadCount = count;
        }
        postUnreadCount(unreadCount);
    }

    @Override
    public void onError(int errorCode, String msg) {

    }


    /**
     * After a successful connection, onSuccess rebuilds the conversation list while the fragment is
     * added. The other callbacks only log.
     */
    private final class RongConnectCallback implements ImDelegate.StringCallback {
        @Override
        public void onComplete() {
            DebugLogger.getInstance().logMessage("连接融云服务器失败-->onTokenIncorrect");
        }

        @Override
        public void onSuccess(String result) {
            DebugLogger.getInstance().logMessage("连接融云服务器失败-->onSuccess:" + result);
            if (isAdded()) {
                removeConversationFragment();
                addConversationFragment();
            }
        }

        @Override
        public void onError(int errorCode, String s) {
            DebugLogger.getInstance().logMessage("连接融云服务器失败-->onError:" + errorCode + "==" + s);
        }
    }
}
