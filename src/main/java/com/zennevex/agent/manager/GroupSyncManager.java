/*
 * Pulls incremental unit data for each group of the logged-in agent, page by page through a
 * cursor, saves every page through GroupModel, and stores the returned sync version once the last
 * page arrives. syncAllGroups starts one independent chain per group. syncGroupUnits requests the
 * next page from its success handler until the server returns an empty next cursor, then posts a
 * HeartbeatPayload and reports success.
 */
package com.zennevex.agent.manager;

import android.text.TextUtils;

import com.zennevex.agent.entity.group.GroupVersion;
import com.zennevex.agent.event.HeartbeatPayload;
import com.zennevex.agent.helper.ProgressSubscriber;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.model.ResultCallback;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.ui.module.group.GroupModel;

import io.swagger.client.model.Group;
import io.swagger.client.model.SyncUnitsList;

import java.util.List;

/**
 * 拉取群组的最新房源数据
 */
public class GroupSyncManager {

    private static GroupSyncManager instance;

    public static GroupSyncManager getInstance() {
        if (null == instance) {
            instance = new GroupSyncManager();
        }
        return instance;
    }

    /**
     * Each group is started without a callback, so nothing is reported back to the caller;
     * exceptions thrown while starting are only logged.
     */
    public void syncAllGroups() {
        try {
            if (SessionManager.getAgent() == null) return;
            if (SessionManager.getAgent().getGroups() == null) return;
            List<Group> groups = SessionManager.getAgent().getGroups();
            if (groups.size() > 0) {
                for (Group group : groups) {
                    if (!TextUtils.isEmpty(group.getGroupId())) {
                        syncGroupUnits(group.getGroupId(), null, null);
                    }
                }
            }
        } catch (Exception ex) {
            com.orhanobut.logger.Logger.e(ex.toString());
        }
    }

    /**
     * 同步单个群组数据
     */
    public void syncGroupUnits(final String groupId, String cursor, final ResultCallback<String> callback) {
        // The stored version and app version are sent with every page of a chain, and the version
        // is only replaced after the last page, so a chain that fails midway leaves the previous
        // version for the next sync.
        GroupVersion groupVersion = SessionManager.getGroupSyncVersion(groupId);
        String version = groupVersion.getVersion();
        // 调用同步接口获取增量信息
        ApiManager.getInstance().getAgentApi().syncdataForGroup(groupId, version, groupVersion.getAppVersion(), cursor)
                .compose(RxHelper.handleHttpResult())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<SyncUnitsList>() {
                    @Override
                    protected void onBind(SyncUnitsList data) {
                        // Each page is saved before the cursor is checked, so pages already
                        // fetched stay stored even if a later page fails.
                        String cursor = data.getData().getNext();
                        // 保存同步数据
                        new GroupModel().saveGroupSyncUnits(data);

                        boolean hasNext = !TextUtils.isEmpty(cursor);
                        if (!hasNext) {  // next 为空说明已拉取全部信息
                            if(!TextUtils.isEmpty(data.getVersion())){
                                // 存储同步版本
                                SessionManager.saveGroupSyncVersion(groupId, data.getVersion());
                            }
                            // 通知数据改变
                            EventBusHelper.post(new HeartbeatPayload());
                            if (callback != null) {
                                callback.onSuccess("");
                            }
                        } else { // 还有更多,继续拉取
                            // The same callback is passed on, so it fires once, at the end of the
                            // chain, with an empty string on success.
                            syncGroupUnits(groupId, cursor, callback);
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // A failure on any page reports an error, while success reports an empty
                        // string.
                        if (callback != null) {
                            callback.onError(new RuntimeException(msg));
                        }
                    }
                });
    }
}
