/*
 * Requests the discovery list for a district and hands the raw HttpResult, or the error, to an
 * optional ResultCallback.
 */
package com.zennevex.agent.model;

import com.zennevex.agent.retrofit.ApiManager;

import io.swagger.client.HttpResult;
import io.swagger.client.model.Discovery;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DiscoveryListModel {


    /**
     * subscribeOn(Schedulers.newThread()) runs the request on a fresh thread, and observeOn
     * delivers onNext and onError on the Android main thread, so the callback may touch views. A
     * null callback is allowed, and the result is then dropped.
     */
    public void getDiscoveryList2(String district, final ResultCallback<HttpResult<Discovery>> callback) {

        ApiManager.getInstance().getDiscoveryApi()
                .getDiscoveryList(district)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<Discovery>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null)
                            callback.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult<Discovery> categories) {
                        if (callback != null)
                            callback.onSuccess(categories);
                    }
                });
    }
}
