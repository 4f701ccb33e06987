/*
 * Collects the chosen state from the view, sends it through ModifyStateModelImpl and passes the
 * returned CustomerInfo back to the view.
 */
package com.zennevex.agent.ui.module.modifyClient.modifystate

import com.zennevex.agent.ui.base.mvp.BasePresenter
import io.swagger.client.model.CustomerState

/**
 * 客户状态修改
 */
class ModifyStatePresenterImpl(mView: ModifyStateContract.View2) : BasePresenter<ModifyStateContract.Model, ModifyStateContract.View2>(ModifyStateModelImpl(), mView), ModifyStateContract.Presenter {
    override fun onStart() {
    }

    override fun submit() {
        view.showLoading()
        val stateId = view.stateId
        val stateName = view.stateName
        val customerState = CustomerState()
                .id(view.clientName)
                .state(stateId)
        // A reason is attached only when a state was chosen; state 0 is sent without one.
        if (stateId != 0) customerState.reason(stateName)
        val subscription = model.modifyClientState(customerState).subscribe({
            view.showResult(it)
            // Loading is hidden only here, after the result is shown; failures go to the inherited
            // onError.
            view.hideLoading()
        }, this::onError)
        addSubscription(subscription)
    }

}
