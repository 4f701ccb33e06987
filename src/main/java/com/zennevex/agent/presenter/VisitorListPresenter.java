/*
 * Loads the visitor list page by page, filtered by the hidden value set through setHidden. refresh
 * and reloadFirstPage restart from an empty cursor and replace the list. loadNextPage appends the
 * page after nextId but does nothing until the first request has ended. handleResult stores the
 * next cursor, switches between empty and content states and tells the view when no further page
 * exists.
 */
package com.zennevex.agent.presenter;

import android.text.TextUtils;

import com.zennevex.agent.callback2.VisitorListView;
import com.zennevex.agent.model.ResultCallback;
import com.zennevex.agent.model.VisitorListModel;

import io.swagger.client.HttpResult;
import io.swagger.client.model.VisitorInfo;
import io.swagger.client.model.VisitorList;

import java.util.List;

public class VisitorListPresenter {

    private VisitorListView view;
    private VisitorListModel model;
    private String nextId;
    /**
     * Sent unchanged with every request.
     */
    private int hidden;
    /**
     * 0 for refresh, 2 for reloadFirstPage, 1 for next page; only 1 appends.
     */
    private int loadMode;
    /**
     * Set after the first response or error and never cleared.
     */
    private boolean loaded;

    public VisitorListPresenter() {
        this.loaded = false;
        this.loadMode = 0;
        this.nextId = "";
        this.model = new VisitorListModel();
    }

    public void setView(VisitorListView view) {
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
        requestVisitors();
    }

    public void reloadFirstPage() {
        beginLoading();
        nextId = "";
        loadMode = 2;
        requestVisitors();
    }

    public void loadNextPage() {
        if (!loaded) return;
        loadMode = 1;
        // An empty or "0" cursor means the last page was already loaded, so the view is told and
        // no request is sent.
        if (TextUtils.isEmpty(nextId) || nextId.equals("0")) {
            view.setNoMoreData();
            return;
        }
        beginLoading();
        requestVisitors();
    }


    private void requestVisitors() {
        // hidden is 0 unless setHidden was called first.
        model.getVisitorList2(hidden, nextId, new ResultCallback<HttpResult<VisitorList>>() {
            @Override
            public void onSuccess(HttpResult<VisitorList> response) {
                if (response != null) {
                    VisitorList message = response.getMessage();
                    handleResult(message);
                }
                finishLoading();
                loaded = true;
            }

            @Override
            public void onError(Throwable throwable) {
                // Errors show the empty state and still set loaded, so later next-page calls go
                // ahead with the old cursor.
                showEmptyState();
                finishLoading();
                loaded = true;
            }
        });
    }

    private void handleResult(VisitorList result) {
        if (result == null) return;
        nextId = result.getNextid();
        List<VisitorInfo> list = result.getList();
        if (loadMode == 1) {
            // A null page list is skipped when appending, leaving the shown items as they are.
            if (list != null) {
                view.appendItems(list);
            }
        } else {
            // With a null list the earlier items are not replaced, but the empty state below hides
            // them.
            if (list != null) {
                view.showItems(list);
            }
            // Null and empty lists both count as empty.
            if (list == null || list.isEmpty()) {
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

    public void setHidden(int hidden) {
        this.hidden = hidden;
    }
}
