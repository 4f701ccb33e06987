/*
 * Pages through the group recycling list and recycles single groups, driving RecyclingListView's
 * loading, content and empty states. loadFirstPage and refresh fetch the first page into a
 * replaced list, and loadMore fetches the page after nextId and appends it; pageMode records which
 * of the two the pending response belongs to. Each page response with a message updates nextId,
 * and setView must precede loadFirstPage.
 */
package com.zennevex.agent.presenter;

import com.zennevex.agent.model.GroupRecyclingModel;
import com.zennevex.agent.callback2.RecyclingListView;

import io.swagger.client.HttpResult;
import io.swagger.client.model.GroupRecyclingList;
import io.swagger.client.model.Nothing;

import rx.Observer;

public class RecyclingPresenter {

    private GroupRecyclingModel model;
    private RecyclingListView view;
    private String keyword;
    /**
     * 1 means the next page response replaces the list, 2 means it is appended.
     */
    private int pageMode;
    /**
     * Cursor from the latest page response; null means no further page, so loadMore does nothing.
     */
    private String nextId;

    public RecyclingPresenter() {
        this.model = new GroupRecyclingModel();
    }

    public void setView(RecyclingListView view) {
        this.view = view;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void loadFirstPage() {
        if (null == this.model || null == this.view) {
            throw new NullPointerException("'setView'`s params should not be null");
        }
        // The keyword reaches the model only here; refresh reuses whatever group id was last set.
        this.model.setGroupId(this.keyword);
        this.showLoading();
        this.pageMode = 1;
        this.model.getGroupRecyclingList2(null).subscribe(new PageSubscriber());
    }


    private void showLoading() {
        this.view.hideEmpty();
        this.view.hideContent();
        this.view.showLoading();
    }

    /**
     * Both state methods end with view.onLoadMore, so it runs after each handled page and each
     * page error.
     */
    public void showContent() {
        this.view.hideEmpty();
        this.view.showContent();
        this.view.hideLoading();
        this.view.onLoadMore();
    }


    public void showEmptyState() {
        this.view.showEmpty();
        this.view.hideContent();
        this.view.hideLoading();
        this.view.onLoadMore();
    }

    public void refresh() {
        // Unlike loadFirstPage, this neither shows the loading state nor sets the model's group
        // id.
        this.nextId = null;
        this.pageMode = 1;
        this.model.getGroupRecyclingList2(this.nextId).subscribe(new PageSubscriber());
    }

    public void loadMore() {
        if (null != this.nextId) {
            this.pageMode = 2;
            this.model.getGroupRecyclingList2(this.nextId).subscribe(new PageSubscriber());
        }
    }

    public void recycleGroup(String groupId, final Callback2 callback) {
        this.view.showLoading();
        this.model.recycleGroup(groupId).subscribe(new Observer() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                RecyclingPresenter.this.view.hideLoading();
            }

            @Override
            public void onNext(Object response) {
                handleResult((HttpResult<Nothing>) response);
            }

            public void handleResult(HttpResult<Nothing> result) {
                RecyclingPresenter.this.view.hideLoading();
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public void release() {
        this.view = null;
    }

    private final class PageSubscriber implements Observer {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {
            showEmptyState();
        }

        @Override
        public void onNext(Object response) {
            this.handlePage((HttpResult<GroupRecyclingList>) response);
        }

        public void handlePage(HttpResult<GroupRecyclingList> result) {
            if (null != result && null != result.getMessage()) {
                RecyclingPresenter.this.nextId = result.getMessage().getNextid();
                // A null next id marks the last page, and the view is told through onRefresh.
                if (null == RecyclingPresenter.this.nextId)
                    view.onRefresh();

                if (!result.getMessage().getList().isEmpty()) {
                    RecyclingPresenter.this.showContent();
                    if (RecyclingPresenter.this.pageMode == 1) {
                        RecyclingPresenter.this.view.showRecycling(result.getMessage().getList());
                    } else if (RecyclingPresenter.this.pageMode == 2) {
                        RecyclingPresenter.this.view.appendRecycling(result.getMessage().getList());
                    }
                } else {
                    // A page with no rows shows the empty state whether pageMode is 1 or 2.
                    RecyclingPresenter.this.showEmptyState();
                }
            }
        }
    }

    public interface Callback2{
        void onSuccess();
    }

}
