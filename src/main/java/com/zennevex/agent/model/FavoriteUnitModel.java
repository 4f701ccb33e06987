/*
 * Two favorite requests pass the raw HttpResult, or the error, to a ResultCallback. One reads a
 * page of favorites filtered by type, and the other adds units to a favorite. Each subscribes on a
 * new thread and delivers on the Android main thread.
 */
package com.zennevex.agent.model;

import android.support.annotation.NonNull;

import com.zennevex.agent.retrofit.ApiManager;

import io.swagger.client.HttpResult;
import io.swagger.client.model.FavoriteAddUnitsInfo;
import io.swagger.client.model.FavoriteInfos;
import io.swagger.client.model.Nothing;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FavoriteUnitModel {

    /**
     * type and page are passed as strings, unchanged, to myFavorites. The callback is called
     * without a null check, so it must be non-null as annotated.
     */
    public void getFavorites(@NonNull String type, @NonNull String page, @NonNull final ResultCallback<HttpResult<FavoriteInfos>> callback) {

        ApiManager.getInstance().getFavoriteApi()
                .myFavorites(type, page)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<FavoriteInfos>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);

                    }

                    @Override
                    public void onNext(HttpResult<FavoriteInfos> favoriteInfos) {
                        callback.onSuccess(favoriteInfos);
                    }
                });
    }

    /**
     * The HttpResult<Nothing> is forwarded without unwrapping, so any status inside it is left for
     * the caller to check. As above, the callback must be non-null.
     */
    public void addUnitToFavorite2(@NonNull FavoriteAddUnitsInfo addInfo, @NonNull final ResultCallback<HttpResult<Nothing>> callback) {
        ApiManager.getInstance().getFavoriteApi()
                .addUnitToFavorite(addInfo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<Nothing>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult<Nothing> group) {

                        callback.onSuccess(group);
                    }
                });
    }
}
