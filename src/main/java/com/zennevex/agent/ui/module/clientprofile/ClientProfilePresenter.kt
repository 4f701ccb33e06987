/*
 * Runs the client profile screen. Each action shows a loading indicator and subscribes to a
 * ClientProfileModel stream built from the view's customerId. On success it pushes data back to
 * the view and hides the indicator. Subscriptions are registered through addSubscription, and
 * errors mostly go to onError. removeCustomer is the exception: it returns its stream for the
 * caller to subscribe to.
 */
package com.zennevex.agent.ui.module.clientprofile

import com.zennevex.agent.R
import com.zennevex.agent.event.BackPayload
import com.zennevex.agent.manager.EventBusHelper
import com.zennevex.agent.ui.base.mvp.BasePresenter
import io.swagger.client.model.CustomerInfo
import io.swagger.client.model.CustomerState
import io.swagger.client.model.Nothing
import rx.Observable

class ClientProfilePresenter(mView: ClientProfileContract.View2) : BasePresenter<ClientProfileContract.Model, ClientProfileContract.View2>(ClientProfileModel(), mView), ClientProfileContract.Presenter {

    override fun onStart() {
        view.showLoading(R.string.calculating_match_result);
        // The view's customerName is passed as the groupId argument of findCustomer.
        val subscription = model.findCustomer(view.customerId, view.customerName)
                .subscribe(this::onCustomerChanged, this::onError);
        addSubscription(subscription)
    }

    override fun onCustomerChanged(customerInfo: CustomerInfo) {
        view.showData(customerInfo);
        view.hideLoading()
    }

    override fun removeCustomer(id: String): Observable<Nothing> {
        view.showLoading()
        // Nothing is subscribed here, so the request runs only once the caller subscribes. Hiding
        // the loading indicator is left to the caller.
        return model.updateCustomer(view.customerId, id);
    }

    override fun onEdit() {
        view.showLoading();
        // On success, a BackPayload is posted on the event bus before the view is updated. On
        // failure, the error goes to showResult instead of onError.
        val subscription = model.deleteCustomer(view.customerId)
                .subscribe({
                    EventBusHelper.post(BackPayload())
                    view.hideLoading()
                    view.showData(it)
                }, {
                    view.hideLoading()
                    view.showResult(it)
                })
        addSubscription(subscription);
    }

    override fun onSubmit(target: CustomerInfo) {
        view.showLoading()
        val subscription = model.saveProfile(target).subscribe({
            view.hideLoading()
            // The view is asked to refreshProfile rather than being given the upload result.
            view.refreshProfile()
        }, this::onError);
        addSubscription(subscription);
    }

    override fun onBack() {
        view.showLoading()
        // Builds a CustomerState for the current customer with state 0, then shows the
        // CustomerInfo that the state change returns.
        val subscription = model.loadByState(CustomerState().id(view.customerId).state(0)).subscribe({
            view.showData(it);
            view.hideLoading()
        }, this::onError);
        addSubscription(subscription)
    }
}
