package com.zennevex.imdelegate.conversation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zennevex.agent.R;
import com.zennevex.imdelegate.ImDelegate;
import com.zennevex.imdelegate.UserInfoCache;
import com.zennevex.imdelegate.activity.RecentConversationSelectionActivity;
import com.zennevex.imdelegate.activity.SendToConfirmDialog;
import com.zennevex.imdelegate.message.HouseUnitMessage;

import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ImDelegate over Rong IM: one instance for the process. Conversation list clicks go to the
 * builder's click listener and then open the conversation.
 */
public class RongIMDelegate implements ImDelegate, RongIM.ConversationListBehaviorListener {
    private static final RongIMDelegate INSTANCE = new RongIMDelegate();
    /**
     * The conversation types of the message list and of its unread count.
     */
    private static final Conversation.ConversationType[] CONVERSATION_TYPES = {Conversation.ConversationType.PRIVATE,
            Conversation.ConversationType.CUSTOMER_SERVICE, Conversation.ConversationType.SYSTEM};
    private static final String CUSTOMER_SERVICE_ID = "KEFU_AGENT";
    private static final String CUSTOMER_SERVICE_TITLE = "在线客服";

    private ConversationClickListener clickListener;
    /**
     * Conversations (by target id) whose long click offers deletion, with their listener (may be
     * null).
     */
    private final Map<String, ConversationActionListener> actionListeners = new HashMap<>();

    public static RongIMDelegate getInstance() {
        return INSTANCE;
    }

    @Override
    public void init(@NonNull Context context, @NonNull Builder builder) {
        RongIM.init(context);
        clickListener = builder.getClickListener();
        RongIM.setConversationListBehaviorListener(this);
        if (builder.getExtensionModule() != null) {
            RongExtensionManager.getInstance().registerExtensionModule(builder.getExtensionModule());
        }
        if (builder.getUserInfoProvider() != null) {
            RongIM.setUserInfoProvider(builder.getUserInfoProvider(), true);
        }
        for (Map.Entry<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider<? extends MessageContent>> entry : builder.getMessageProviders().entrySet()) {
            RongIM.registerMessageType(entry.getKey());
            RongIM.registerMessageTemplate(entry.getValue());
        }
    }

    /**
     * Opens the black list screen.
     */
    @Override
    public void openBlackList(@NonNull Context context) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName + context.getString(R.string.path_black_list));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the chat with customer service.
     */
    @Override
    public void openCustomerServiceChat(@NonNull Context context) {
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.CUSTOMER_SERVICE, CUSTOMER_SERVICE_ID, CUSTOMER_SERVICE_TITLE);
    }

    @Override
    public boolean isConnected() {
        return RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
    }

    @Override
    public void disconnect() {
        RongIM.getInstance().disconnect();
    }

    @Override
    public void logout() {
        RongIM.getInstance().logout();
    }

    @Override
    public void setConversationActionListener(@NonNull Context context, @NonNull UIConversation uiConversation, ConversationActionListener listener) {
        actionListeners.put(uiConversation.getConversationTargetId(), listener);
    }

    /**
     * Takes the target out of the black list, so the two can chat again.
     */
    @Override
    public void removeFromBlacklist(@NonNull Context context, @NonNull String targetId, @Nullable final Callback callback) {
        RongIMClient.getInstance().removeFromBlacklist(targetId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(errorCode.getValue(), errorCode.getMessage());
                }
            }
        });
    }

    /**
     * Connects with the token as the current user, shown with userInfo. A wrong token
     * ends in onComplete.
     */
    @Override
    public void connectWithToken(@NonNull Context activity, @NonNull String token, @NonNull final UserInfo userInfo, final StringCallback callback) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                callback.onComplete();
            }

            @Override
            public void onSuccess(String userId) {
                RongIM.getInstance().setCurrentUserInfo(userInfo);
                callback.onSuccess(userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onError(errorCode.getValue(), errorCode.getMessage());
            }
        });
    }

    @Override
    public void startChatWithTitle(@NonNull Context context, @NonNull String targetId, String title) {
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    @Override
    public void sendMessage(@NonNull Context context, @NonNull MessageContent message, @NonNull String targetId) {
        RongIM.getInstance().sendMessage(Message.obtain(targetId, Conversation.ConversationType.PRIVATE, message), null, null, null);
    }

    /**
     * Lets the user pick a recent conversation to send the card to.
     */
    @Override
    public void sendHouseUnitMessage(@NonNull Context activity, @NonNull HouseUnitMessage message) {
        Intent intent = new Intent(activity, RecentConversationSelectionActivity.class).putExtra("message", message);
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    @Override
    public void showHouseUnitMessage(@NonNull Activity activity, @NonNull UserInfo targetUser, @NonNull HouseUnitMessage message, @Nullable SendToConfirmDialog.ConfirmListener listener) {
        new SendToConfirmDialog(activity, targetUser, message, listener).show();
    }

    @Override
    public ImDelegate setUserInfoProvider(UserInfoCache cache) {
        RongIM.setUserInfoProvider(cache, true);
        return this;
    }

    @Override
    public void getConversationList(@NonNull ValueCallback<List<Conversation>> callback) {
        RongIMClient.getInstance().getConversationList(result(callback));
    }

    @Override
    public void getUnreadCount(@NonNull ValueCallback<Integer> callback) {
        RongIMClient.getInstance().getUnreadCount(result(callback), CONVERSATION_TYPES);
    }

    @Override
    public void addUnreadObserver(@NonNull IUnReadMessageObserver observer) {
        RongIM.getInstance().addUnReadMessageCountChangedObserver(observer, CONVERSATION_TYPES);
    }

    @Override
    public void removeUnreadObserver(@NonNull IUnReadMessageObserver observer) {
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(observer);
    }

    @Override
    public void addMessageListener(RongIMClient.OnReceiveMessageListener messageListener) {
        RongIM.addOnReceiveMessageListener(messageListener);
    }

    @Override
    public void removeMessageListener(RongIMClient.OnReceiveMessageListener messageListener) {
        RongIM.removeOnReceiveMessageListener(messageListener);
    }

    /**
     * The Uri of the conversation list: its conversation types, not aggregated.
     */
    @Override
    public Uri getConversationListUri(@NonNull Context context) {
        Uri.Builder builder = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath(context.getString(R.string.path_conversation_list));
        for (Conversation.ConversationType type : CONVERSATION_TYPES) {
            builder.appendQueryParameter(type.getName(), "false");
        }
        return builder.build();
    }

    @Override
    public boolean onConversationClick(Context context, View view, UIConversation conversation) {
        if (clickListener != null) {
            clickListener.onConversationClick(context, view, conversation);
        }
        return false;
    }

    /**
     * Unless the click listener takes it, a conversation given an action listener offers deletion.
     */
    @Override
    public boolean onConversationLongClick(final Context context, View view, final UIConversation conversation) {
        final String targetId = conversation.getConversationTargetId();
        if (clickListener != null && clickListener.onConversationLongClick(context, view, conversation)) {
            return true;
        }
        if (!actionListeners.containsKey(targetId)) {
            return false;
        }
        OptionsPopupDialog.newInstance(context, new String[]{"删除会话"}).setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
            @Override
            public void onOptionsItemClicked(int which) {
                RongIM.getInstance().removeConversation(conversation.getConversationType(), targetId, null);
                ConversationActionListener listener = actionListeners.get(targetId);
                if (listener != null) {
                    listener.onDelete(context, conversation);
                }
            }
        }).show();
        return true;
    }

    private static <T> RongIMClient.ResultCallback<T> result(final ValueCallback<T> callback) {
        return new RongIMClient.ResultCallback<T>() {
            @Override
            public void onSuccess(T value) {
                callback.onSuccess(value);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onError(errorCode.getValue(), errorCode.getMessage());
            }
        };
    }
}
