/*
 * Declares the contracts for follow-up handling: a view that saves and pages entries, a repository
 * whose load and upload return RxJava Observables, a list view fed pages of items, and a result
 * callback.
 */
package com.zennevex.agent.fragment;

import android.support.annotation.NonNull;

import io.swagger.client.model.Nothing;

import java.util.List;

import rx.Observable;

public interface FollowUpContract {

    interface FollowUpView<E> {

        void save(@NonNull E follow, ResultCallback callback);

        void loadNextPage();

        void detachView();

        void loadFirstPage();
    }

    interface FollowUpRepository<E, D> {
        Observable<D> load(boolean isGroupUp, @NonNull String id);

        Observable<Nothing> upload(@NonNull E unit);

    }

    interface FollowUpListView<E> {

        @NonNull
        String getTitle();

        void showData(boolean forceLoad, @NonNull List<E> units);

        void enableLoadMore();

        void onNoItemsLoaded();

        void onItemsLoaded();
    }

    /**
     * Used by FollowUpView.save; it carries no payload, only whether the operation succeeded or
     * failed.
     */
    interface ResultCallback {
        void onSuccess();

        void onError();
    }

}
