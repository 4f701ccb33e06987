/*
 * Requests a page of visitors and passes the raw HttpResult, or the error, to an optional
 * ResultCallback.
 */
package com.zennevex.agent.model;

import com.zennevex.agent.retrofit.ApiManager;

import io.swagger.client.HttpResult;
import io.swagger.client.model.VisitorList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VisitorListModel {

    /**
     * hidden and nextId go unchanged to getVisitorList. The request runs on a new thread and the
     * callback fires on the Android main thread. A null callback drops both the result and the
     * error without notice.
     */
    public void getVisitorList2(Integer hidden, String nextId, final ResultCallback<HttpResult<VisitorList>> callback) {

        ApiManager.getInstance().getAgentApi()
                .getVisitorList(hidden, nextId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<VisitorList>>() {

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
                    public void onNext(HttpResult<VisitorList> categories) {
                        if (callback != null) {
                            callback.onSuccess(categories);
                        }
                    }
                });
    }
}
