/*
 * Requests the theme list of one discovery entry and hands the raw HttpResult, or the error, to an
 * optional ResultCallback.
 */
package com.zennevex.agent.model;

import com.zennevex.agent.retrofit.ApiManager;

import io.swagger.client.HttpResult;
import io.swagger.client.model.ThemeList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DiscoveryThemeModel {

    /**
     * The request runs on a new thread and results arrive on the Android main thread. A null
     * callback silently drops both success and error.
     */
    public void getThemeList(String discoveryId, final ResultCallback<HttpResult<ThemeList>> callback) {

        ApiManager.getInstance().getDiscoveryApi()
                .getDiscoveryThemeList(discoveryId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<ThemeList>>() {
                    // Completion is ignored; only onNext and onError reach the callback.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null)
                            callback.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult<ThemeList> categories) {
                        if (callback != null)
                            callback.onSuccess(categories);
                    }
                });
    }

}
