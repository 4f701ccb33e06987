/*
 * Saves a favorite on the server, either creating or modifying it depending on a flag, and reports
 * to a MessageCallback. Both branches unwrap the response with RxHelper.handleHttpResult and
 * subscribe with a ProgressSubscriber, whose onBind and onFailure feed onSuccess and onFailure.
 */
package com.zennevex.agent.model;

import android.support.annotation.NonNull;

import com.zennevex.agent.helper.ProgressSubscriber;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.retrofit.ApiManager;

import io.swagger.client.model.FavoriteInfo;
import io.swagger.client.model.Nothing;

public class FavoriteModel {


    public void saveFavorite(boolean isAdd, @NonNull FavoriteInfo favoriteInfo, @NonNull final MessageCallback<String> callback) {
        // true calls addFavorite and false calls modifyFavorite with the same FavoriteInfo; the
        // two branches differ only in that call.
        if (isAdd) {
            ApiManager.getInstance().getFavoriteApi()
                    .addFavorite(favoriteInfo)
                    .compose(RxHelper.handleHttpResult())
                    .subscribe(new ProgressSubscriber<Nothing>() {

                        @Override
                        protected void onBind(Nothing nothing) {
                            // The Nothing payload is dropped, so success carries no data. The
                            // callback is used without a null check, as its @NonNull annotation
                            // requires.
                            callback.onSuccess("");
                        }

                        @Override
                        protected void onFailure(String errorMessage) {
                            callback.onFailure(errorMessage);
                        }
                    });
        } else {
            ApiManager.getInstance().getFavoriteApi()
                    .modifyFavorite(favoriteInfo)
                    .compose(RxHelper.handleHttpResult())
                    .subscribe(new ProgressSubscriber<Nothing>() {

                        @Override
                        protected void onBind(Nothing group) {
                            callback.onSuccess("");
                        }

                        @Override
                        protected void onFailure(String errorMessage) {
                            callback.onFailure(errorMessage);
                        }
                    });
        }
    }

}
