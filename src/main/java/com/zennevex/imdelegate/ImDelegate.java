/*
 * Defines the app-facing contract for the Rong instant-messaging layer: connecting and logging
 * out, opening chats and the black list, sending messages, and tracking conversations and unread
 * counts. Builder collects what init needs: a click listener, an optional extension module, a user
 * info provider, and a map from message content class to display provider. That map always starts
 * with a provider for EmptyMessage. Results come back through the nested Callback, ValueCallback
 * and StringCallback interfaces, which each report failures as a status plus a message.
 */
package com.zennevex.imdelegate;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zennevex.imdelegate.activity.SendToConfirmDialog;
import com.zennevex.imdelegate.message.EmptyMessage;
import com.zennevex.imdelegate.message.EmptyMessageProvider;
import com.zennevex.imdelegate.message.HouseUnitMessage;
import com.zennevex.imdelegate.message.SystemMessage;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface ImDelegate {
    /**
     * The builder carries the click listener, extension module, user info provider and message
     * providers that the implementation is given at setup.
     */
    void init(@NonNull Context context, @NonNull ImDelegate.Builder builder);

    void openBlackList(@NonNull Context context);

    void openCustomerServiceChat(@NonNull Context context);

    boolean isConnected();

    void disconnect();

    void logout();

    /**
     * Attaches click, long-click, pin-to-top and delete handling for one conversation entry.
     */
    void setConversationActionListener(@NonNull Context context, @NonNull UIConversation uiConversation, ConversationActionListener listener);

    /**
     * Takes the target out of the black list, so the two can chat again.
     *
     * @param context  context
     * @param targetId 对方 id
     */
    void removeFromBlacklist(@NonNull Context context, @NonNull String targetId, @Nullable Callback callback);

    /**
     * Connects to the IM server with the token, as the current user shown with userInfo.
     *
     * @param activity context
     * @param token    the user's IM token
     * @param userInfo 用户信息，用于创建发送信息展示
     */
    void connectWithToken(@NonNull Context activity, @NonNull String token, @NonNull UserInfo userInfo, StringCallback callback);

    /**
     * 创建或打开对话页面
     *
     * @param context  context
     * @param targetId 对方用户 id
     * @param title 会话标题
     */
    void startChatWithTitle(@NonNull Context context, @NonNull String targetId, String title);

    /**
     * 发送消息
     *
     * @param context  context
     * @param message  消息
     * @param targetId 对方用户 id
     */
    void sendMessage(@NonNull Context context, @NonNull MessageContent message, @NonNull String targetId);

    void sendHouseUnitMessage(@NonNull Context activity, @NonNull HouseUnitMessage message);

    /**
     * 发送 Unit 消息
     *
     * @param activity  context
     * @param message  消息
     */
    void showHouseUnitMessage(@NonNull Activity activity, @NonNull UserInfo targetUser, @NonNull HouseUnitMessage message, @Nullable SendToConfirmDialog.ConfirmListener listener);

    /**
     * Returns the delegate itself, so it can be chained with other calls.
     */
    ImDelegate setUserInfoProvider(UserInfoCache cache);

    /**
     * 获取最新会话列表
     *
     * @param callback 结果回调
     */
    void getConversationList(@NonNull ValueCallback<List<Conversation>> callback);

    void getUnreadCount(@NonNull ValueCallback<Integer> callback);

    void addUnreadObserver(@NonNull IUnReadMessageObserver observer);

    void removeUnreadObserver(@NonNull IUnReadMessageObserver observer);

    void addMessageListener(RongIMClient.OnReceiveMessageListener messageListener);

    void removeMessageListener(RongIMClient.OnReceiveMessageListener messageListener);

    Uri getConversationListUri(@NonNull Context context);

    /**
     * Actions a user can take on one conversation entry: click, long click, pin to top and delete.
     */
    interface ConversationActionListener {

        void onClick(@NonNull Context context, @NonNull UIConversation conversation);

        void onLongClick(@NonNull Context context, @NonNull UIConversation conversation);

        void onTop(@NonNull Context context, @NonNull UIConversation conversation);

        void onDelete(@NonNull Context context, @NonNull UIConversation conversation);
    }

    interface Callback {
        void onSuccess();

        void onError(int status, String msg);
    }

    interface ValueCallback<T> {
        void onSuccess(T bean);

        void onError(int status, String msg);
    }

    /**
     * Unlike the other callbacks it also has onComplete, as a separate end signal next to success
     * and error.
     */
    interface StringCallback {
        void onSuccess(String s);

        void onError(int status, String msg);

        void onComplete();
    }

    /**
     * Setters return this for chaining. Only the click listener is required, because it is given
     * to the constructor; the other values stay null unless set.
     */
    class Builder {
        private ConversationClickListener clickListener;
        private IExtensionModule extensionModule;
        private UserInfoCache userInfoProvider;
        /**
         * Keyed by content class, so registering a provider for a class that is already present
         * replaces it, including the default EmptyMessage one.
         */
        private Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider<? extends MessageContent>> mProviders;

        public Builder(ConversationClickListener clickListener) {
            this.clickListener = clickListener;
            mProviders = new HashMap<>();
            // Seeded here so that every builder can display EmptyMessage without an explicit
            // registration.
            mProviders.put(EmptyMessage.class, new EmptyMessageProvider());
        }

        public Builder setExtensionModule(IExtensionModule extensionModule) {
            this.extensionModule = extensionModule;
            return this;
        }

        public Builder setUserInfoProvider(UserInfoCache userInfoProvider) {
            this.userInfoProvider = userInfoProvider;
            return this;
        }

        public ConversationClickListener getClickListener() {
            return clickListener;
        }

        public IExtensionModule getExtensionModule() {
            return extensionModule;
        }

        /**
         * The stored UserInfoCache is returned as Rong's provider type, which it implements.
         */
        public RongIM.UserInfoProvider getUserInfoProvider() {
            return userInfoProvider;
        }

        public Builder registerMessageProvider(Class<? extends MessageContent> messageContentClass, IContainerItemProvider.MessageProvider<? extends MessageContent> provider) {
            mProviders.put(messageContentClass, provider);
            return this;
        }

        /**
         * Returns the builder's own map rather than a copy, so changes made through it affect this
         * builder.
         */
        public Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider<? extends MessageContent>> getMessageProviders() {
            return mProviders;
        }
    }

    interface ConversationClickListener {
        void onConversationClick(Context context, View v, UIConversation conversation);

        /**
         * Unlike the click handler, this returns a boolean result.
         */
        boolean onConversationLongClick(Context context, View v, UIConversation conversation);

        void onHouseUnitMessageClick(View v, int position, HouseUnitMessage message, UIMessage uiMessage);

        void onSystemMessageClick(View v, int position, SystemMessage message, UIMessage uiMessage);
    }
}
