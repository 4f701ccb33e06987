// Stand-in for Rong IM (io.rong.imlib): an in-process IM service: the token names the connected user; messages are encoded, kept per user in memory, decoded for the receiver and delivered to the listener when the receiver is connected; callbacks come on the main thread.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.TypingMessage.TypingStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RongIMClient {
    public enum ErrorCode {
        UNKNOWN(-1, "unknown"), IPC_DISCONNECT(-2, "not connected"), REJECTED_BY_BLACKLIST(405, "rejected by blacklist"),
        PARAMETER_ERROR(33003, "parameter error");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public enum BlacklistStatus { IN_BLACK_LIST, NOT_IN_BLACK_LIST }

    public interface ConnectionStatusListener {
        enum ConnectionStatus { CONNECTED, DISCONNECTED }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class GetBlacklistCallback extends ResultCallback<String[]> {
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface TypingStatusListener {
        void onTypingStatusChanged(ConversationType type, String targetId, Collection<TypingStatus> typingStatusSet);
    }

    private static final RongIMClient instance = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();
    private static final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private static final Map<String, List<Message>> messages = new HashMap<>();
    private static final Map<String, Set<String>> blacklists = new HashMap<>();
    private static Handler handler;
    private static int lastMessageId;
    private static String currentUserId;
    private static OnReceiveMessageListener receiveMessageListener;
    private static TypingStatusListener typingStatusListener;

    public static void init(Context context) {
        registerMessageType(TextMessage.class);
        registerMessageType(VoiceMessage.class);
        registerMessageType(InformationNotificationMessage.class);
    }

    public static RongIMClient getInstance() {
        return instance;
    }

    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            if (callback != null) post(callback::onTokenIncorrect);
        } else {
            currentUserId = token;
            ok(callback, token);
        }
        return instance;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) throw new IllegalArgumentException(type + " has no @MessageTag");
        messageTypes.put(tag.value(), type);
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public static void setTypingStatusListener(TypingStatusListener listener) {
        typingStatusListener = listener;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return currentUserId != null ? ConnectionStatusListener.ConnectionStatus.CONNECTED : ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    }

    public void disconnect() {
        currentUserId = null;
    }

    public void logout() {
        currentUserId = null;
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        String me = currentUserId;
        MessageTag tag = message.getContent() != null ? message.getContent().getClass().getAnnotation(MessageTag.class) : null;
        if (me == null || tag == null || !messageTypes.containsKey(tag.value())) {
            message.setSentStatus(Message.SentStatus.FAILED);
            if (callback != null) post(() -> callback.onError(message, me == null ? ErrorCode.IPC_DISCONNECT : ErrorCode.PARAMETER_ERROR));
            return;
        }
        message.setSenderUserId(me);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(Message.SentStatus.SENDING);
        if ((tag.flag() & MessageTag.ISPERSISTED) != 0) store(me, message.getTargetId(), message, false);
        if (callback != null) post(() -> callback.onAttached(message));
        boolean rejected = blacklist(message.getTargetId()).contains(me);
        message.setSentStatus(rejected ? Message.SentStatus.FAILED : Message.SentStatus.SENT);
        ConversationType type = message.getConversationType();
        if (!rejected && (type == ConversationType.PRIVATE || type == ConversationType.CUSTOMER_SERVICE || type == ConversationType.SYSTEM)) {
            deliver(message, tag);
        }
        if (callback != null) post(() -> {
            if (rejected) callback.onError(message, ErrorCode.REJECTED_BY_BLACKLIST);
            else callback.onSuccess(message);
        });
    }

    private void deliver(Message sent, MessageTag tag) {
        final Message received;
        try {
            MessageContent content = messageTypes.get(tag.value()).getConstructor(byte[].class).newInstance((Object) sent.getContent().encode());
            received = Message.obtain(sent.getSenderUserId(), sent.getConversationType(), content);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot decode " + tag.value(), e);
        }
        received.setSenderUserId(sent.getSenderUserId());
        received.setMessageDirection(Message.MessageDirection.RECEIVE);
        received.setSentStatus(Message.SentStatus.SENT);
        received.setSentTime(sent.getSentTime());
        if ((tag.flag() & MessageTag.ISPERSISTED) != 0) store(sent.getTargetId(), received.getTargetId(), received, (tag.flag() & 2) != 0);
        if (sent.getTargetId().equals(currentUserId) && receiveMessageListener != null) post(() -> receiveMessageListener.onReceived(received, 0));
    }

    public void sendTypingStatus(ConversationType type, String targetId, String typingContentType) {
        final String me = currentUserId;
        if (me != null && me.equals(targetId) && typingStatusListener != null) {
            final TypingStatus status = new TypingStatus(me, typingContentType, System.currentTimeMillis());
            post(() -> typingStatusListener.onTypingStatusChanged(type, me, Collections.singletonList(status)));
        }
    }

    public void insertOutgoingMessage(ConversationType type, String targetId, Message.SentStatus sentStatus, MessageContent content, ResultCallback<Message> callback) {
        if (currentUserId == null) {
            error(callback, ErrorCode.IPC_DISCONNECT);
            return;
        }
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(currentUserId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(sentStatus);
        message.setSentTime(System.currentTimeMillis());
        store(currentUserId, targetId, message, false);
        ok(callback, message);
    }

    private static void store(String owner, String targetId, Message message, boolean counted) {
        String key = key(owner, message.getConversationType(), targetId);
        message.setMessageId(++lastMessageId);
        List<Message> list = messages.get(key);
        if (list == null) messages.put(key, list = new ArrayList<>());
        list.add(message);
        Conversation conversation = conversations.get(key);
        if (conversation == null) conversations.put(key, conversation = Conversation.obtain(message.getConversationType(), targetId, null));
        conversation.setLatestMessage(message);
        if (counted) conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback, ConversationType... types) {
        if (currentUserId == null) {
            error(callback, ErrorCode.IPC_DISCONNECT);
            return;
        }
        List<Conversation> list = mine(types);
        Collections.sort(list, (a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1) : Long.compare(b.getSentTime(), a.getSentTime()));
        ok(callback, list);
    }

    public void getHistoryMessages(ConversationType type, String targetId, int oldestMessageId, int count, ResultCallback<List<Message>> callback) {
        List<Message> list = messages.get(key(currentUserId, type, targetId)), result = new ArrayList<>();
        for (int i = list == null ? -1 : list.size() - 1; i >= 0 && result.size() < count; i--) {
            if (oldestMessageId < 0 || list.get(i).getMessageId() < oldestMessageId) result.add(list.get(i));
        }
        ok(callback, result);
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        boolean deleted = false;
        for (Map.Entry<String, List<Message>> entry : messages.entrySet()) {
            if (!entry.getKey().startsWith(currentUserId + "/")) continue;
            List<Message> list = entry.getValue();
            for (int id : messageIds) {
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (list.get(i).getMessageId() == id) deleted |= list.remove(i) != null;
                }
            }
            Conversation conversation = conversations.get(entry.getKey());
            if (conversation != null) conversation.setLatestMessage(list.isEmpty() ? null : list.get(list.size() - 1));
        }
        ok(callback, deleted);
    }

    public void clearMessagesUnreadStatus(ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        Conversation conversation = conversations.get(key(currentUserId, type, targetId));
        if (conversation != null) conversation.setUnreadMessageCount(0);
        ok(callback, conversation != null);
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        getUnreadCount(callback);
    }

    public void getUnreadCount(ResultCallback<Integer> callback, ConversationType... types) {
        int count = 0;
        for (Conversation conversation : mine(types)) count += conversation.getUnreadMessageCount();
        ok(callback, count);
    }

    public void removeConversation(ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        String key = key(currentUserId, type, targetId);
        messages.remove(key);
        ok(callback, conversations.remove(key) != null);
    }

    public void setConversationToTop(ConversationType type, String targetId, boolean isTop, ResultCallback<Boolean> callback) {
        Conversation conversation = conversations.get(key(currentUserId, type, targetId));
        if (conversation != null) conversation.setTop(isTop);
        ok(callback, conversation != null);
    }

    public void addToBlacklist(String userId, OperationCallback callback) {
        changeBlacklist(userId, true, callback);
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        changeBlacklist(userId, false, callback);
    }

    private void changeBlacklist(String userId, boolean add, OperationCallback callback) {
        if (currentUserId == null || userId == null) {
            if (callback != null) post(() -> callback.onError(currentUserId == null ? ErrorCode.IPC_DISCONNECT : ErrorCode.PARAMETER_ERROR));
            return;
        }
        if (add) blacklist(currentUserId).add(userId);
        else blacklist(currentUserId).remove(userId);
        if (callback != null) post(callback::onSuccess);
    }

    public void getBlacklist(GetBlacklistCallback callback) {
        if (currentUserId == null) error(callback, ErrorCode.IPC_DISCONNECT);
        else ok(callback, blacklist(currentUserId).toArray(new String[0]));
    }

    public void getBlacklistStatus(String userId, ResultCallback<BlacklistStatus> callback) {
        if (currentUserId == null) error(callback, ErrorCode.IPC_DISCONNECT);
        else ok(callback, blacklist(currentUserId).contains(userId) ? BlacklistStatus.IN_BLACK_LIST : BlacklistStatus.NOT_IN_BLACK_LIST);
    }

    private static Set<String> blacklist(String userId) {
        Set<String> set = blacklists.get(userId);
        if (set == null) blacklists.put(userId, set = new LinkedHashSet<>());
        return set;
    }

    private static List<Conversation> mine(ConversationType... types) {
        List<Conversation> list = new ArrayList<>();
        List<ConversationType> wanted = types == null || types.length == 0 ? Arrays.asList(ConversationType.values()) : Arrays.asList(types);
        for (Map.Entry<String, Conversation> entry : conversations.entrySet()) {
            if (entry.getKey().startsWith(currentUserId + "/") && wanted.contains(entry.getValue().getConversationType())) list.add(entry.getValue());
        }
        return list;
    }

    private static String key(String owner, ConversationType type, String targetId) {
        return owner + "/" + type + "/" + targetId;
    }

    private static void post(Runnable runnable) {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    private static <T> void ok(final ResultCallback<T> callback, final T value) {
        if (callback != null) post(() -> callback.onSuccess(value));
    }

    private static void error(final ResultCallback<?> callback, final ErrorCode code) {
        if (callback != null) post(() -> callback.onError(code));
    }
}
