/*
 * Supplies Rong with user info through a lookup that tries an in-memory LinkedHashMap, then the
 * subclass's loadCached, then fetchRemote. Remote responses are turned into local records by
 * convert, pushed into RongIM's own cache, and reported to pendingCallbacks and to the caller.
 * getUserInfo answers synchronously only on a hit; on a miss it returns null and the data reaches
 * Rong later through refreshUserInfoCache.
 */
package com.zennevex.imdelegate;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class UserInfoCache<L extends UserInfoSource, S> implements RongIM.UserInfoProvider {
    private Map<String, L> userInfoCache = new LinkedHashMap<>();
    private List<UserInfoCallback<L>> pendingCallbacks = new ArrayList<>();

    /**
     * 获取缓存数据
     *
     * @param id 用户id
     * @return 用户资料
     */
    public abstract L loadCached(String id);

    /**
     * 从服务器加载详细数据
     *
     * @param id       要查询的用户id
     * @param callback 请求的回调
     */
    public abstract void fetchRemote(String id, UserInfoCallback<S> callback);

    @Override
    public UserInfo getUserInfo(String id) {
        // No callback is passed, so on a miss this returns null to Rong at once, and the remote
        // result arrives later through refreshUserInfoCache.
        L userInfo = fetchUserInfo(id, null);
        return userInfo != null ? userInfo.userInfo() : null;
    }

    private L fetchUserInfo(String id, UserInfoCallback<L> callback) {
        L userInfo = userInfoCache.get(id);
        if (userInfo == null) {
            userInfo = loadCached(id);
        }

        if (userInfo != null) {
            // A hit from loadCached is kept in memory, so the next lookup for the same id does not
            // call loadCached again.
            userInfoCache.put(id, userInfo);
        }

        // Remote results are not stored in userInfoCache here, so each miss starts a new fetch
        // until loadCached can return the record.
        if (userInfo == null) {
            // 从本地缓存中找不到，到远程请求数据
            fetchRemote(id, new UserInfoCallback<S>() {
                @Override
                public void onSuccess(String id, S response) {
                    // convert must not return null, because item.userInfo() is called on its
                    // result below.
                    L item = convert(response);

                    for (UserInfoCallback<L> pendingCallback : pendingCallbacks) {
                        pendingCallback.onSuccess(id, item);
                    }

                    RongIM.getInstance().refreshUserInfoCache(item.userInfo());
                    if (callback != null) {
                        callback.onSuccess(id, item);
                    }
                }

                @Override
                public void onError(int status, String msg) {
                    for (UserInfoCallback<L> pendingCallback : pendingCallbacks) {
                        pendingCallback.onError(status, msg);
                    }
                    if (callback != null) {
                        callback.onError(status, msg);
                    }
                }
            });
        } else if (callback != null) {
            // 本地缓存中已获取到数据，直接返回
            callback.onSuccess(id, userInfo);
        }

        // Still null after a miss, even if fetchRemote calls back synchronously, because this
        // local variable is never updated.
        return userInfo;
    }

    /**
     * 解析远程结果为本地结果
     *
     * @param item 远程响应
     * @return 返回值
     */
    public abstract L convert(S item);

    /**
     * The callback runs right away on a local hit, or later when the remote fetch ends in success
     * or error.
     */
    public void requestUserInfo(String id, UserInfoCallback<L> callback) {
        fetchUserInfo(id, callback);
    }


    public interface UserInfoCallback<T> {
        void onSuccess(String id, T value);

        void onError(int status, String msg);
    }
}
