/*
 * Creates a group on the server and passes the created Group, or the error, to an optional
 * ResultCallback.
 */
package com.zennevex.agent.model;

import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.retrofit.ApiManager;

import io.swagger.client.model.Group;

import rx.Subscriber;

public class GroupModel {


    public void createGroup(Group group, final ResultCallback<Group> callback) {

        // handleHttpResult turns the HttpResult stream into one of Group, so onNext receives the
        // group itself. No scheduler is set here beyond what that transformer applies.
        ApiManager.getInstance().getAgentApi()
                .createOneGroup(group)
                .compose(RxHelper.handleHttpResult())
                .subscribe(new Subscriber<Group>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onNext(Group group) {
                        if (callback != null) {
                            callback.onSuccess(group);
                        }
                    }
                });
    }
}
