/*
 * Sends the new customer state through the customer API and returns the updated CustomerInfo as an
 * Observable wrapped by the base model's applySchedulers.
 */
package com.zennevex.agent.ui.module.modifyClient.modifystate

import com.zennevex.agent.ui.base.mvp.BaseApiModel
import io.swagger.client.model.CustomerInfo
import io.swagger.client.model.CustomerState
import rx.Observable

class ModifyStateModelImpl : BaseApiModel(), ModifyStateContract.Model {

    override fun modifyClientState(state: CustomerState): Observable<CustomerInfo> {
        return applySchedulers(api.customerApi
                .modifyCustomerState(state))
    }
}
