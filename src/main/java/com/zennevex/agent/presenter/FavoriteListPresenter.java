/*
 * Loads the user's favorite lists page by page for a LoadMoreCallback view, sending an empty unit
 * id. refresh and loadMore both restart from an empty cursor and replace the shown items, while
 * loadNextPage appends the page after nextId. The loaded flag blocks loadNextPage until the first
 * request has finished, whether it succeeded or failed. handleResult switches the view between
 * empty and content states and reports when no further page exists.
 */
package com.zennevex.agent.presenter;

import android.text.TextUtils;

import com.zennevex.agent.callback2.LoadMoreCallback;
import com.zennevex.agent.model.FavoriteUnitModel;
import com.zennevex.agent.model.ResultCallback;

import io.swagger.client.HttpResult;
import io.swagger.client.model.FavoriteInfo;
import io.swagger.client.model.FavoriteInfos;

import java.util.List;

public class FavoriteListPresenter {

    private String nextId;
    private LoadMoreCallback view;
    private FavoriteUnitModel favoriteModel;

    /**
     * 0 for refresh, 2 for loadMore, 1 for next page; only 1 appends and the others replace.
     */
    private int loadMode;

    /**
     * Set after any response or error and never reset, so next-page loads are ignored only before
     * the first request ends.
     */
    private boolean loaded;

    public FavoriteListPresenter() {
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
        // Restarts from the first page like refresh; handleResult replaces the list because the
        // mode is not 1.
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
        favoriteModel.getFavorites("", nextId, new ResultCallback<HttpResult<FavoriteInfos>>() {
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
                // On error the empty state is shown and the content hidden, even if earlier items
                // are on screen.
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
            if (list.isEmpty()) {
                showEmptyState();
            } else {
                showContentState();
            }
        }

        // Checked in both modes, so a first page with an empty or "0" cursor already stops further
        // loading.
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
}
