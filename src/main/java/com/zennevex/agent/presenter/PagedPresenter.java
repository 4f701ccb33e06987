package com.zennevex.agent.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zennevex.agent.bean.DataList;
import com.zennevex.agent.fragment.FollowUpContract;
import com.zennevex.agent.helper.ProgressSubscriber;

import io.swagger.client.model.Nothing;

import java.util.List;

/**
 * Generic paged loader: E is the item type and D the raw repository result, and the mapper turns D
 * into a DataList of items. loadFirstPage refreshes, and loadNextPage loads without refresh.
 */
public class PagedPresenter<E, D> implements FollowUpContract.FollowUpView<E> {

    private FollowUpContract.FollowUpListView<E> view;
    private final FollowUpContract.FollowUpRepository<E, D> model;
    private final ResultMapper<E, D> mapper;

    public PagedPresenter(@NonNull FollowUpContract.FollowUpListView<E> listView,
                          @NonNull FollowUpContract.FollowUpRepository<E, D> repository,
                          @NonNull ResultMapper<E, D> mapper) {
        this.view = listView;
        this.model = repository;
        this.mapper = mapper;
    }

    @Override
    public void loadFirstPage() {
        // Reloads from the start (refresh is true).
        load(true);
    }

    @Override
    public void loadNextPage() {
        load(false);
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void save(@NonNull E request, final FollowUpContract.ResultCallback callback) {
        getModel().upload(request).subscribe(new ProgressSubscriber<Nothing>() {
            @Override
            protected void onBind(Nothing message) {
                if (callback != null) callback.onSuccess();
            }

            @Override
            protected void onFailure(String message) {
                if (callback != null) callback.onError();
            }
        });
    }

    /**
     * OUT is the item type and IN the raw result. A null return is treated as no data.
     */
    public interface ResultMapper<OUT, IN> {

        @Nullable
        DataList<IN, OUT> map(IN in);
    }

    public FollowUpContract.FollowUpListView<E> getView() {
        return view;
    }

    public FollowUpContract.FollowUpRepository<E, D> getModel() {
        return model;
    }

    /**
     * Queries with the view's title. Every success calls enableLoadMore first, then either shows
     * the data with the refresh flag or calls onNoItemsLoaded when the mapper gives null or an
     * empty list.
     */
    protected void load(final boolean refresh) {
        if (getView() == null) return;
        getModel().load(refresh, getView().getTitle()).subscribe(new ProgressSubscriber<D>() {
            @Override
            protected void onBind(D message) {
                if (getView() == null) return;
                DataList<D, E> result = mapper.map(message);
                getView().enableLoadMore();
                if (result != null) {
                    List<E> data = result.data();
                    if (data != null && !data.isEmpty()) {
                        getView().showData(refresh, data);
                        getView().onItemsLoaded();
                        return;
                    }

                }
                getView().onNoItemsLoaded();
            }

            @Override
            protected void onFailure(String message) {
                if (getView() == null) return;
                getView().enableLoadMore();
            }
        });
    }
}
