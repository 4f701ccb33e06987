/*
 * Loads matched customers for the view. Each setRefreshing call builds a filter from the view's
 * unit id and asks the view for the cursor and group flag. The page is passed back through
 * showCustomers with the same refresh flag, and errors go to onError.
 */
package com.zennevex.agent.ui.module.unitmatchclient

import io.swagger.client.model.CustomerFilter

import com.zennevex.agent.ui.base.mvp.BasePresenter

class UnitMatchPresenterImpl(mView: UnitMatchClientContract.View2) :
        BasePresenter<UnitMatchClientContract.Model, UnitMatchClientContract.View2>(UnitMatchModelImpl(), mView), UnitMatchClientContract.Presenter {

    /**
     * Only the first load shows the loading indicator; it is hidden when a page arrives.
     */
    override fun onStart() {
        view2.showLoading()
        setRefreshing(true)
    }

    override fun setRefreshing(refresh: Boolean) {
        val unitId = view2.getKeyword()
        val nextId = view2.getCustomerTitle(refresh)
        val filter = CustomerFilter()
        filter.setUnitId(unitId)
        val subscription = model.queryCustomers(filter, nextId, view2.isLoadMore()).subscribe({ data ->
            view2.hideLoading()
            view2.showCustomers(refresh, data)
        }, this::onError)
        // The subscription is kept by the base presenter rather than dropped here.
        addSubscription(subscription)
    }
}
