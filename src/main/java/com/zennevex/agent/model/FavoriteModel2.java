/*
 * Serves favorites from two sources. getFavorites, removeFavoriteUnit and deleteFavorite2 each run
 * one favorite API request on a new thread. They relay the HttpResult, or the error, unchanged to
 * a ResultCallback on the Android main thread. loadFavoriteUnits instead resolves a list of ids
 * against the local Realm, synchronously on the calling thread.
 */
package com.zennevex.agent.model;

import android.support.annotation.NonNull;

import com.zennevex.agent.bean.FavoriteUnit;
import com.zennevex.agent.dao.UnitRm;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.utils.UnitSyncConverter;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.swagger.client.HttpResult;
import io.swagger.client.model.FavoriteUnitSimpleInfos;
import io.swagger.client.model.Nothing;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class FavoriteModel2 {
  public void getFavorites(@NonNull String cursor, @NonNull String keyword,
      @NonNull final ResultCallback<HttpResult<FavoriteUnitSimpleInfos>> callback) {
    // The callback is invoked without a null check, so callers must pass one.
    ApiManager.getInstance().getFavoriteApi()
        .getFavoriteUnits(cursor, keyword)
        .subscribeOn(rx.schedulers.Schedulers.newThread())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<HttpResult<FavoriteUnitSimpleInfos>>() {
          @Override public void onCompleted() {
          }

          @Override public void onError(Throwable e) {
            callback.onError(e);
          }

          @Override public void onNext(HttpResult<FavoriteUnitSimpleInfos> rsp) {
            callback.onSuccess(rsp);
          }
        });
  }

  public void loadFavoriteUnits(@NonNull List<String> favoritesIds,
      @NonNull ResultCallback<List<FavoriteUnit>> callback) {
    // The whole lookup runs on the caller's thread with the default Realm instance. Every
    // FavoriteUnit is converted before that Realm is closed and the callback fires.
    Realm realm = Realm.getDefaultInstance();
    List<FavoriteUnit> favoriteUnits = new ArrayList<>();
    for (int i = 0; i < favoritesIds.size(); i++) {
      String favoriteId = favoritesIds.get(i);
      // The query is rebuilt for each id. It selects the current agent's units not marked deleted
      // (delState 1), then narrows to the one whose _id matches.
      RealmQuery<UnitRm> rmUnit = realm.where(UnitRm.class)
          .equalTo("agentId", SessionManager.getAgentId())
          .notEqualTo("delState", 1);
      rmUnit.equalTo("_id", favoriteId);
      // findFirst gives null when nothing matches, and that value still goes to the converter. One
      // entry is added per id, so the output list has the same length and order as favoritesIds.
      UnitRm unitRm = rmUnit.findFirst();
      FavoriteUnit favoriteUnit = UnitSyncConverter.toFavoriteUnit(unitRm);
      favoriteUnits.add(favoriteUnit);
    }
    realm.close();
    callback.onSuccess(favoriteUnits);
  }

  public void removeFavoriteUnit(String favoriteId, String unitId,
      @NonNull final ResultCallback<HttpResult<Nothing>> callback) {
    ApiManager.getInstance().getFavoriteApi().removeUnitFromFavorite(favoriteId, unitId)
        .subscribeOn(rx.schedulers.Schedulers.newThread())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<HttpResult<Nothing>>() {
          @Override public void onCompleted() {
          }

          @Override public void onError(Throwable e) {
            callback.onError(e);
          }

          @Override public void onNext(HttpResult<Nothing> rsp) {
            callback.onSuccess(rsp);
          }
        });
  }

  public void deleteFavorite2(String favoriteId,
      @NonNull final ResultCallback<HttpResult<Nothing>> callback) {
    ApiManager.getInstance().getFavoriteApi().deleteFavorite(favoriteId)
        .subscribeOn(rx.schedulers.Schedulers.newThread())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<HttpResult<Nothing>>() {
          @Override public void onCompleted() {
          }

          @Override public void onError(Throwable e) {
            callback.onError(e);
          }

          @Override public void onNext(HttpResult<Nothing> rsp) {
            callback.onSuccess(rsp);
          }
        });
  }
}
