/*
 * Loads favorite lists page by page for one unit, and adds that unit to chosen favorites. refresh
 * and loadMore restart from an empty cursor and replace the items. loadNextPage appends once the
 * first request has finished, and handleResult toggles the empty and content states. Requests use
 * the unit id stored by setUnitId, so it should be set before loading. addToFavorites sends the
 * selected favorite ids and, on success, posts two events and saves the unit's new favorite status
 * locally.
 */
package com.zennevex.agent.presenter;

import android.text.TextUtils;

import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.callback2.LoadMoreCallback;
import com.zennevex.agent.event.ActionPayload;
import com.zennevex.agent.event.RefreshPayload;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.UnitManager;
import com.zennevex.agent.model.FavoriteUnitModel;
import com.zennevex.agent.model.ResultCallback;

import io.swagger.client.HttpResult;
import io.swagger.client.model.FavoriteAddUnitsInfo;
import io.swagger.client.model.FavoriteInfo;
import io.swagger.client.model.FavoriteInfos;
import io.swagger.client.model.Nothing;

import java.util.List;

public class FavoriteUnitPresenter {

    private String nextId;
    /**
     * Stored by setUnitId and sent with both the list request and addToFavorites; null until set.
     */
    private String unitId;

    private LoadMoreCallback view;
    private FavoriteUnitModel favoriteModel;

    /**
     * 0 for refresh, 2 for loadMore, 1 for next page; handleResult appends only in mode 1.
     */
    private int loadMode;

    /**
     * Becomes true after the first response or error and stays true, gating loadNextPage.
     */
    private boolean loaded;

    public FavoriteUnitPresenter() {
        this.loaded = false;
        this.loadMode = 0;
        this.nextId = "";
        this.favoriteModel = new FavoriteUnitModel();
    }

    public void setView(LoadMoreCallback view) {
        this.view = view;
    }

    private void beginLoading() {
        view.showLoading();
    }

    private void finishLoading() {
        view.hideLoading();
        view.stopRefresh();
    }

    public void refresh() {
        beginLoading();
        nextId = "";
        loadMode = 0;
        requestFavorites();
    }

    public void loadMore() {
        beginLoading();
        nextId = "";
        loadMode = 2;
        requestFavorites();
    }

    public void loadNextPage() {
        if (!loaded) return;
        loadMode = 1;
        if (TextUtils.isEmpty(nextId) || nextId.equals("0")) {
            view.setNoMoreData();
            return;
        }
        beginLoading();
        requestFavorites();
    }


    private void requestFavorites() {
        // The cursor and mode are read when the response arrives, so a later call can change how
        // this response is handled.
        favoriteModel.getFavorites(unitId, nextId, new ResultCallback<HttpResult<FavoriteInfos>>() {
            @Override
            public void onSuccess(HttpResult<FavoriteInfos> response) {
                if (response != null) {
                    FavoriteInfos message = response.getMessage();
                    handleResult(message);
                }
                finishLoading();
                loaded = true;
            }

            @Override
            public void onError(Throwable throwable) {
                showEmptyState();
                finishLoading();
                loaded = true;
            }
        });
    }

    private void handleResult(FavoriteInfos result) {
        if (result == null) return;
        nextId = result.getNextid();
        List<FavoriteInfo> list = result.getList();
        if (loadMode == 1) {
            view.appendItems(list);
        } else {
            view.showItems(list);
            // An empty first page switches to the empty state, and a non-empty one back to
            // content.
            if (list.isEmpty()) {
                showEmptyState();
            } else {
                showContentState();
            }
        }

        if (TextUtils.isEmpty(nextId) || nextId.equals("0")) {
            view.setNoMoreData();
        }
    }

    private void showEmptyState() {
        view.showEmpty();
        view.hideContent();
    }

    private void showContentState() {
        view.showContent();
        view.hideEmpty();
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void addToFavorites(final List<String> favoriteIds, final Unit unit) {

        // The request carries the stored unitId, not an id read from the unit argument.
        FavoriteAddUnitsInfo info = new FavoriteAddUnitsInfo();
        info.setFavoriteIds(favoriteIds);
        info.setUnitId(unitId);
        favoriteModel.addUnitToFavorite2(info, new ResultCallback<HttpResult<Nothing>>() {
            @Override
            public void onSuccess(HttpResult<Nothing> response) {
                // Posted on every success, whatever the list of ids contained.
                EventBusHelper.post(new ActionPayload());
                EventBusHelper.post(new RefreshPayload());

                // An empty id list means the unit is in no favorite, so status 0; one or more ids
                // give status 1. For example, ids [a, b] set status 1.
                if (favoriteIds.size() == 0) {
                    unit.setFavoriteStatus(0);
                } else {
                    unit.setFavoriteStatus(1);
                }

                // The updated unit is written through UnitManager only after the server confirmed
                // the change.
                UnitManager.getInstance().saveUnit(unit);
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

}
