/*
 * Hosts one of several chat screens, chosen from the intent's data Uri, under a header with a back
 * button and a title. The Uri path selects a conversation list, sub-list or blacklist fragment,
 * which is added at once. For a single conversation, the fragment is added only when the loader
 * from createUserInfoLoader reports the target's info to onSuccess. When a target id is present
 * its blacklist status is fetched, and if the target is blacklisted a SendNotificationListener
 * built from the deny text becomes the send listener. Typing events for the open conversation swap
 * the title for a typing note and later restore defaultTitle.
 */
package com.zennevex.imdelegate.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zennevex.imdelegate.R;
import com.zennevex.imdelegate.UserInfoCache;
import com.zennevex.imdelegate.UserInfoSource;
import com.zennevex.imdelegate.message.SendNotificationListener;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.fragment.SubConversationListFragment;
import io.rong.imkit.fragment.UriFragment;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.TypingMessage.TypingStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

/**
 * L is the loaded user type, which wraps a UserInfo. The activity is itself the callback for its
 * loader and the client's typing listener.
 */
public abstract class ConversationActivity<L extends UserInfoSource, S> extends AppCompatActivity
        implements UserInfoCache.UserInfoCallback<L>, RongIMClient.TypingStatusListener {

    /**
     * Null when the Uri lacks the target parameter; onSuccess then ignores every answer and no
     * typing event matches.
     */
    private String targetId;
    /**
     * Set only on the single-conversation path. It stays null elsewhere, so typing events never
     * match there.
     */
    private Conversation.ConversationType conversationType;
    private TextView titleView;
    /**
     * Created in onCreate, so it posts to the main thread's looper. All typing title updates go
     * through it.
     */
    private Handler handler;
    /**
     * The title restored when typing stops. It is null until a title is found on the conversation
     * path.
     */
    private String defaultTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        // The listener is set on the client as a whole, which is why onDestroy clears it again.
        RongIMClient.setTypingStatusListener(this);
        handler = new Handler();

        findViewById(R.id.ib_header_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleView = (TextView) findViewById(R.id.tv_header_title);

        Intent intent = getIntent();
        if (intent != null) {
            String path;
            Fragment fragment = null;
            Uri uri = intent.getData();


            // Kept in a field for the typing filter and for onSuccess.
            targetId = uri.getQueryParameter(getString(R.string.parameter_target_id));
            if (!TextUtils.isEmpty(targetId)) {
                // The result can only add a send restriction. Errors are ignored and leave sending
                // as it was.
                RongIM.getInstance().getBlacklistStatus(targetId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                    @Override
                    public void onSuccess(RongIMClient.BlacklistStatus status) {
                        handleBlacklistStatus(status);
                    }

                    private void handleBlacklistStatus(RongIMClient.BlacklistStatus status) {
                        if (status == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                            // if IN_BLACK_LIST, disable send messages
                            RongIM.getInstance().setSendMessageListener(new SendNotificationListener(getString(R.string.tip_message_send_to_black_list_deny)));
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }

            // The path prefixes are checked in order and the first match wins. A path that matches
            // none leaves fragment null, so only the header is shown.
            path = uri.getPath();
            if (path.startsWith("/" + getString(R.string.path_conversation_list))) {
                fragment = new ConversationListFragment();
                titleView.setText(R.string.conversation_list_title);
            } else if (path.startsWith(getString(R.string.path_conversation))) {
                String title = uri.getQueryParameter(getString(R.string.parameter_title));
                // The last path segment names the conversation type; for example, a segment of
                // private becomes PRIVATE. Enum.valueOf throws IllegalArgumentException for a name
                // that is not a constant.
                conversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
                // Title fallback order: the title parameter, then the cached name of the target
                // user, then defaultTitle as it stands.
                if (title == null) {
                    String targetId = uri.getQueryParameter(getString(R.string.parameter_target_id));
                    if (targetId != null) {
                        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
                        if (userInfo != null) {
                            title = userInfo.getName();
                        }
                    }
                }
                if (!TextUtils.isEmpty(title)) {
                    defaultTitle = title;
                }
                titleView.setText(defaultTitle);
                // No fragment is added on this path. The conversation fragment is added in
                // onSuccess once the target's info arrives.
                createUserInfoLoader().requestUserInfo(targetId, this);
            } else if (path.startsWith(getString(R.string.path_subconversationlist))) {
                fragment = new SubConversationListFragment();
            } else if (path.startsWith(getString(R.string.path_black_list))) {
                if (this.titleView != null) {
                    this.titleView.setText(R.string.message_black_list);
                }
                fragment = new BlackListFragment<>();
            }


            // A UriFragment also receives the intent's data Uri before it is added. Other
            // fragments are added as they are.
            if (fragment != null) {
                if (fragment instanceof UriFragment) {
                    showUriFragment((UriFragment) fragment);
                } else {
                    addFragment(fragment);
                }
            }
        }
    }

    private void showUriFragment(@NonNull UriFragment fragment) {
        fragment.setUri(getIntent().getData());
        addFragment(fragment);
    }

    private void addFragment(@NonNull Fragment fragment) {
        // State loss is allowed because this also runs from onSuccess, which can arrive
        // after onSaveInstanceState. A plain commit would then throw IllegalStateException.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatuses) {
        // Only events for the open conversation count. On the list paths conversationType is null,
        // so nothing matches.
        if (type.equals(this.getConversationType()) && targetId.equals(this.targetId)) {

            int count = typingStatuses.size();
            // Only the first status is read. Its content type is compared with the object names in
            // the MessageTag annotations of TextMessage and VoiceMessage, and any other type
            // leaves the title unchanged.
            if (count > 0) {
                Iterator iterator = typingStatuses.iterator();
                TypingStatus status = (TypingStatus) iterator.next();
                String objectName = status.getTypingContentType();

                MessageTag textTag = TextMessage.class.getAnnotation(MessageTag.class);
                MessageTag voiceTag = VoiceMessage.class.getAnnotation(MessageTag.class);
                if (objectName.equals(textTag.value())) {
                    this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (titleView != null) {
                                titleView.setText(R.string.type_status_typing);
                            }
                        }
                    });
                } else if (objectName.equals(voiceTag.value())) {
                    this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (titleView != null) {
                                titleView.setText(R.string.type_status_voicing);
                            }
                        }
                    });
                }
            } else {
                // An empty collection means typing stopped, so the title returns to defaultTitle.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (titleView != null) {
                            titleView.setText(defaultTitle);
                        }
                    }
                });
            }
        }
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    @Override
    public void onDestroy() {
        // Removing pending posts keeps queued title updates from running after destroy. The typing
        // listener registered in onCreate is cleared here as well.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            RongIMClient.setTypingStatusListener(null);
        }

        // Clears the send listener, including one set by the blacklist check.
        RongIM.getInstance().setSendMessageListener(null);
        super.onDestroy();
    }

    @Override
    public void onError(int status, String msg) {

    }

    /**
     * Answers for any id other than targetId are ignored. Overrides must call this so that the
     * title and the conversation fragment still appear.
     */
    @CallSuper
    @Override
    public void onSuccess(String id, L userInfo) {
        if (targetId != null && targetId.equals(id)) {
            titleView.setText(userInfo.userInfo().getName());
            // By default useConversationFragment picks the filtering ConversationFragment. A
            // subclass that returns false gets SystemConversationFragment.
            showUriFragment(useConversationFragment(userInfo) ? new ConversationFragment() : new SystemConversationFragment());
        }
    }

    /**
     * Supplies the user loader. It is called on the conversation path here and by
     * BlackListFragment when that fragment is attached.
     */
    protected abstract UserInfoCache<L, S> createUserInfoLoader();

    /**
     * Hook that chooses the fragment type from the loaded target. The default always answers true.
     */
    protected boolean useConversationFragment(L user) {
        return true;
    }
}
