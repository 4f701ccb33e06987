/*
 * Fills UnitView with units from UnitListModel: loadAllUnits replaces the list from model.refresh
 * and shows the empty state when nothing comes back or the load fails, while loadUnits appends the
 * requested page. Each shown batch is passed with false and the model's getCount. setView must be
 * called before loadAllUnits.
 */
package com.zennevex.agent.presenter;

import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.model.UnitListModel;
import com.zennevex.agent.callback2.UnitView;

import java.util.List;

import rx.Subscriber;

public class UnitPresenter {

    private UnitListModel model;
    private UnitView view;

    public UnitPresenter() {
        this.model = new UnitListModel();
    }

    public void setView(UnitView view) {
        this.view = view;
    }

    public void loadAllUnits() {
        // The model is made in the constructor, so only a missing view throws here; loadUnits has
        // no such check.
        if (null == this.model || null == this.view) {
            throw new NullPointerException("'setView'`s params should not be null");
        }
        this.model.refresh().subscribe(new ReplaceUnitsSubscriber());
    }

    private void showEmptyState() {
        this.view.hideEmpty();
        this.view.hideContent();
        this.view.showEmpty();
        this.view.hideLoading();
    }

    private void showContentState() {
        // The sequence ends with hideLoading, so loading is hidden once content shows.
        this.view.showLoading();
        this.view.hideEmpty();
        this.view.showContent();
        this.view.hideLoading();
    }

    private void showUnits(List<Unit> units) {
        // The count comes from the model at display time, not from the size of units.
        this.view.showUnits(units, false, this.model.getCount());
    }

    private void appendUnits(List<Unit> units) {
        this.view.appendUnits(units, false, this.model.getCount());
    }

    public void loadUnits(int page) {
        // Unlike loadAllUnits, this path never shows the empty state.
        this.model.loadPage(page).subscribe(new AppendUnitsSubscriber());
    }


    private final class ReplaceUnitsSubscriber extends Subscriber<List<Unit>> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {
            UnitPresenter.this.showEmptyState();
        }

        @Override
        public void onNext(List<Unit> units) {
            this.handleReplace(units);
        }

        public void handleReplace(List<Unit> units) {
            // Zero units, e.g. an empty refresh, show the empty state rather than an empty list.
            if (units.size() > 0) {
                UnitPresenter.this.showContentState();
                UnitPresenter.this.showUnits(units);
            } else {
                UnitPresenter.this.showEmptyState();
            }
        }
    }


    private final class AppendUnitsSubscriber extends Subscriber<List<Unit>> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {
            // A paging error keeps the pages already shown.
            UnitPresenter.this.view.hideLoading();
        }

        @Override
        public void onNext(List<Unit> units) {
            handleAppend(units);
        }

        public void handleAppend(List<Unit> units) {
            // An empty page keeps the pages already shown.
            if (units.size() > 0) {
                UnitPresenter.this.showContentState();
                UnitPresenter.this.appendUnits(units);
            } else {
                UnitPresenter.this.view.hideLoading();
            }
        }
    }
}
