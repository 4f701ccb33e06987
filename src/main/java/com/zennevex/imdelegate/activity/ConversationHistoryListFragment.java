/*
 * Wraps the kit's conversation list loading in HistoryLoadCallback, which decides on each load
 * whether to seed conversations before answering the kit. The chain runs from the base
 * getConversationList to onResult, then to the subclass's shouldLoadHistory and
 * loadConversationsWithUsers. Next comes one insertOutgoingMessage per user without a
 * conversation, and finally a fresh client getConversationList whose result goes to the kit's
 * callback. An AtomicInteger counts outstanding inserts, and each insert result, whether success
 * or error, counts down until the reload starts. Subclasses keep the loaded flag through
 * shouldLoadHistory and markHistoryLoaded, using a string resource key and the current user id.
 */
package com.zennevex.imdelegate.activity;

import android.content.Context;

import com.zennevex.imdelegate.ImDelegate;
import com.zennevex.imdelegate.R;
import com.zennevex.imdelegate.UserInfoSource;
import com.zennevex.imdelegate.message.EmptyMessage;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Conversation list that can seed conversations. When shouldLoadHistory reports true, each user from
 * loadConversationsWithUsers without a conversation gets an empty outgoing message, and then the
 * list is reloaded.
 */
public abstract class ConversationHistoryListFragment extends ConversationListFragment {

    public static final String TAG = ConversationHistoryListFragment.class.getSimpleName();

    @Override
    public void getConversationList(Conversation.ConversationType[] conversationTypes, IHistoryDataResultCallback<List<Conversation>> callback) {
        // Without a context the resource key cannot be read, so the kit's own callback is kept and
        // no seeding happens.
        if (getContext() != null) {
            callback = new HistoryLoadCallback(conversationTypes, callback);
        }
        super.getConversationList(conversationTypes, callback);
    }

    /**
     * Asked on every load. The key and the current user id let subclasses store the flag per user.
     */
    protected abstract boolean shouldLoadHistory(Context context, String key, String curUserId);

    /**
     * Called when the reload after seeding is requested.
     */
    protected abstract void markHistoryLoaded(Context context, String key, String curUserId);

    /**
     * Must answer through onSuccess with the users who should have conversations, or through
     * onError. Their ids are compared with the target ids of the loaded conversations.
     */
    protected abstract void loadConversationsWithUsers(Conversation.ConversationType[] conversationTypes, ImDelegate.ValueCallback<List<UserInfoSource>> callback);

    /**
     * One instance per load, so the target map and the insert counter start fresh each time.
     */
    private final class HistoryLoadCallback implements ImDelegate.ValueCallback<List<UserInfoSource>>, IHistoryDataResultCallback<List<Conversation>> {

        private final Context context;
        private final String currentUserId;
        private final String historyLoadedKey;
        private Conversation.ConversationType[] conversationTypes;
        private IHistoryDataResultCallback<List<Conversation>> resultCallback;
        /**
         * Maps each target id to its conversation from the first load. It is used to skip users
         * who already have a conversation and as the fallback answer.
         */
        private Map<String, Conversation> conversationsByTarget;
        /**
         * Inserts that have started but not yet answered. The reload runs when this falls to zero.
         */
        private AtomicInteger pendingInserts;

        public HistoryLoadCallback(Conversation.ConversationType[] conversationTypes, IHistoryDataResultCallback<List<Conversation>> resultCallback) {
            this.conversationTypes = conversationTypes;
            this.resultCallback = resultCallback;
            this.currentUserId = RongIM.getInstance().getCurrentUserId();
            this.context = getContext();
            this.historyLoadedKey = context.getString(R.string.key_user_history_loaded);
            this.conversationsByTarget = new HashMap<>();
            this.pendingInserts = new AtomicInteger();
        }

        @Override
        public void onResult(List<Conversation> conversations) {
            onConversationsLoaded(conversations);
        }

        @Override
        public void onSuccess(List<UserInfoSource> data) {
            insertEmptyMessages(data);
        }

        @Override
        public void onError() {
            resultCallback.onError();
        }

        public void onConversationsLoaded(List<Conversation> conversations) {
            if (shouldLoadHistory(context, historyLoadedKey, currentUserId)) {
                // A null list counts as empty, so every user then gets an empty message.
                int count = conversations == null ? 0 : conversations.size();
                for (int i = 0; i < count; i++) {
                    Conversation conversation = conversations.get(i);
                    this.conversationsByTarget.put(conversation.getTargetId(), conversation);
                }
                ConversationHistoryListFragment.this.loadConversationsWithUsers(conversationTypes, this);
            } else {
                resultCallback.onResult(conversations);
            }
        }

        /**
         * Example: conversations with a, and users a, b, c. Two inserts start with the count at 2,
         * and the second answer brings it to 0 and starts the reload.
         */
        public void insertEmptyMessages(List<UserInfoSource> users) {
            if (users != null && !users.isEmpty()) {
                int size = users.size();
                EmptyMessageInsertCallback callback = new EmptyMessageInsertCallback();
                for (int i = 0; i < size; i++) {
                    String targetId = users.get(i).userInfo().getUserId();
                    if (!conversationsByTarget.containsKey(targetId)) {
                        this.pendingInserts.incrementAndGet();

                        Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
                        // Ids starting with KEFU are seeded as customer service conversations, and
                        // all others as private ones.
                        if (targetId.startsWith("KEFU")) {
                            type = Conversation.ConversationType.CUSTOMER_SERVICE;
                        }
                        // One callback instance serves every insert, and all of them count down
                        // the shared pendingInserts.
                        RongIMClient.getInstance().insertOutgoingMessage(type, targetId, Message.SentStatus.READ, EmptyMessage.obtain(), callback);
                    }
                }

                // Every user already had a conversation, so the list is reloaded without any
                // inserts.
                if (pendingInserts.get() <= 0) {
                    // No empty messages was inserted
                    loadConversationList();
                }
            } else {
                // With no users, the first load's conversations are returned, copied from the map
                // in HashMap order rather than their original order.
                resultCallback.onResult(new ArrayList<>(conversationsByTarget.values()));
            }
        }

        /**
         * When loading users fails, the first load's conversations are still returned if there
         * were any. Only an empty first load is reported as an error.
         */
        @Override
        public void onError(int status, String msg) {
            if (!conversationsByTarget.isEmpty()) {
                resultCallback.onResult(new ArrayList<>(conversationsByTarget.values()));
            } else {
                resultCallback.onError();
            }
        }

        private void loadConversationList() {
            // Loads from the client directly rather than through the base fragment, so the new
            // list does not pass through HistoryLoadCallback again.
            RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                @Override
                public void onSuccess(List<Conversation> conversations) {
                    deliverConversations(conversations);
                }

                public void deliverConversations(List<Conversation> conversations) {
                    resultCallback.onResult(conversations);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    resultCallback.onError();
                }
            }, conversationTypes);

            // The flag is set as soon as the reload is requested, whatever the reload returns.
            markHistoryLoaded(context, historyLoadedKey, currentUserId);
        }

        private class EmptyMessageInsertCallback extends RongIMClient.ResultCallback<Message> {
            @Override
            public void onSuccess(Message message) {
                onMessageInserted(message);
            }

            public void onMessageInserted(Message message) {
                checkAllInserted();
            }

            private void checkAllInserted() {
                if (pendingInserts.decrementAndGet() <= 0) {
                    loadConversationList();
                }
            }

            /**
             * A failed insert still counts down, so one failure cannot hold back the reload.
             */
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                checkAllInserted();
            }
        }
    }
}
