/*
 * Supplies chat user profiles to the IM layer by extending UserInfoCache with a remote fetch and a
 * Realm-backed local store. fetchRemote asks the chat API about one user id and passes the first
 * returned record, or an error, to the callback. convert saves such a server record to Realm and
 * returns it as the app's bean type, and loadCached reads that bean back by id. Each Realm access
 * opens the default instance and closes it in finally, and callers receive the bean type, not the
 * Realm model.
 */
package com.zennevex.agent.base;

import com.zennevex.agent.dao.ChatUserInfoRm;
import com.zennevex.agent.helper.ProgressSubscriber;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.utils.converter.ChatUserInfoConverter;
import com.zennevex.imdelegate.UserInfoCache;
import com.zennevex.imdelegate.UserInfoSource;

import io.realm.Realm;
import io.swagger.client.api.ChatApi;
import io.swagger.client.model.ChatUserIds;
import io.swagger.client.model.ChatUserInfo;
import io.swagger.client.model.ChatUsers;

import java.util.ArrayList;
import java.util.List;

public class ChatUserInfoProvider extends UserInfoCache {

    private ChatApi chatApi;

    private static class InstanceHolder {
        private static ChatUserInfoProvider INSTANCE = new ChatUserInfoProvider();
    }

    /**
     * Casts to the server's ChatUserInfo model, so any other object type throws
     * ClassCastException.
     */
    @Override
    public UserInfoSource convert(Object object) {
        return saveChatUserInfo((ChatUserInfo) object);
    }

    @Override
    public UserInfoSource loadCached(String userId) {
        return loadChatUserInfo(userId);
    }

    private ChatUserInfoProvider() {
        // The API client is taken once, when the singleton is built, and reused for every fetch.
        chatApi = ApiManager.getInstance().getChatApi();

    }

    public static ChatUserInfoProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }


    @Override
    public void fetchRemote(final String userId, final UserInfoCallback callback) {
        ChatUserIds chatUserIds = new ChatUserIds();
        List<String> list = new ArrayList<>();
        // The request body is a one-element id list, and only the first user in the reply is used.
        list.add(userId);
        chatUserIds.list(list);

        chatApi.getChatUsers(chatUserIds)
                .compose(RxHelper.handleHttpResult())
                .subscribe(new ProgressSubscriber<ChatUsers>() {
                    @Override
                    protected void onBind(ChatUsers chatUsers) {
                        List<ChatUserInfo> users = null;
                        if (chatUsers != null) {
                            users = chatUsers.getList();
                            // A null reply, a null list and an empty list all fall through to
                            // onError with code -1.
                            if (users != null && !users.isEmpty()) {
                                callback.onSuccess(userId, users.get(0));
                                return;
                            }

                        }
                        callback.onError(-1, "can't get chat user info from server");
                    }

                    @Override
                    protected void onFailure(String msg) {
                        callback.onError(-1, msg);
                    }
                });
    }

    public com.zennevex.agent.bean.ChatUserInfo loadChatUserInfo(String userId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // The conversion runs before the finally block closes the Realm, because a
            // Realm-managed object can no longer be read once its instance is closed.
            return ChatUserInfoConverter.toBean((ChatUserInfoRm) realm.where(ChatUserInfoRm.class).equalTo("id", userId).findFirst());
        } finally {
            realm.close();
        }
    }

    public com.zennevex.agent.bean.ChatUserInfo saveChatUserInfo(ChatUserInfo userInfo) {
        final ChatUserInfoRm userInfoRm = ChatUserInfoConverter.toRealmObject(userInfo);
        // The bean returned is built from the converted object before the write, not read back
        // from Realm afterwards.
        final com.zennevex.agent.bean.ChatUserInfo userInfo1 = ChatUserInfoConverter.toBean(userInfoRm);
        Realm writeRealm = Realm.getDefaultInstance();
        try {
            writeRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // copyToRealmOrUpdate replaces an existing row with the same primary key, so
                    // saving the same user twice leaves one row.
                    realm.copyToRealmOrUpdate(userInfoRm);
                }
            });
        } finally {
            writeRealm.close();
        }
        return userInfo1;
    }

}
