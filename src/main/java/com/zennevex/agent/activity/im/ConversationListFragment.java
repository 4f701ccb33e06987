/*
 * Fills the conversation history list from the server's chat list rather than from the types
 * passed in. Each returned entry is mapped into the app's ChatUserInfo bean, keeping id, name and
 * avatar, and the list goes to the callback. A boolean preference for each conversation and user
 * pair records whether history still needs loading.
 */
package com.zennevex.agent.activity.im;

import android.content.Context;

import com.zennevex.agent.helper.ProgressSubscriber;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.utils.PrefsUtils;
import com.zennevex.imdelegate.ImDelegate;
import com.zennevex.imdelegate.UserInfoSource;
import com.zennevex.imdelegate.activity.ConversationHistoryListFragment;

import io.rong.imlib.model.Conversation;
import io.swagger.client.model.ChatUserInfo;
import io.swagger.client.model.ChatUsers;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends ConversationHistoryListFragment {
    @Override
    protected void loadConversationsWithUsers(Conversation.ConversationType[] types, final ImDelegate.ValueCallback<List<UserInfoSource>> callback) {
        ApiManager.getInstance().getChatApi().getChatList()
                .compose(RxHelper.handleHttpResult())
                .subscribe(new ProgressSubscriber<ChatUsers>() {
                    @Override
                    protected void onBind(ChatUsers chatUsers) {
                        List<UserInfoSource> userInfos = new ArrayList<>();

                        // A null response or a null list still succeeds, with an empty list rather
                        // than an error.
                        if (chatUsers != null) {
                            List<ChatUserInfo> list = chatUsers.getList();
                            if (list != null) {
                                for (ChatUserInfo ui : list) {
                                    userInfos.add(new com.zennevex.agent.bean.ChatUserInfo(ui.getChatUserId(), ui.getName(), ui.getAvatar()));
                                }
                            }
                        }
                        callback.onSuccess(userInfos);
                    }

                    @Override
                    protected void onFailure(String error) {
                        // Failures always report code -1 along with the error text.
                        callback.onError(-1, error);
                    }
                });
    }

    // The flag stays true until markHistoryLoaded clears it
    @Override
    protected boolean shouldLoadHistory(Context context, String conversationId, String userId) {
        // The key joins the two ids with nothing between them, so conversation "c1" and user "u2"
        // use "c1u2". A pair that has never been stored defaults to true.
        return PrefsUtils.getBoolean(context, conversationId + userId, true);
    }

    @Override
    protected void markHistoryLoaded(Context context, String conversationId, String userId) {
        // Writing false under the same joined key makes later shouldLoadHistory calls for this
        // pair return false.
        PrefsUtils.putBoolean(context, conversationId + userId, false);
    }
}
