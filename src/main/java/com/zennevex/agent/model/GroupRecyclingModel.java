/*
 * Builds requests on the group-recycling endpoints. Both return Observables that subscribe on a
 * new thread, observe on the Android main thread, and start only when subscribed.
 */
package com.zennevex.agent.model;

import com.zennevex.agent.retrofit.ApiManager;

import io.swagger.client.HttpResult;
import io.swagger.client.model.GroupRecyclingList;
import io.swagger.client.model.Nothing;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupRecyclingModel {

    private String groupId;

    /**
     * Must be called before getGroupRecyclingList2, which reads groupId when it builds the
     * request. recycleGroup does not use it.
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public rx.Observable<HttpResult<GroupRecyclingList>> getGroupRecyclingList2(String type) {
        return ApiManager.getInstance().getAgentApi()
                .getGroupRecyclingList(groupId, type)

                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public rx.Observable<HttpResult<Nothing>> recycleGroup(String unitId) {
        return ApiManager.getInstance().getAgentApi()
                .recycleGroupUnit(unitId)

                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
