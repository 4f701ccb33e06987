/*
 * Requests a page of customers for a filter and cursor. The group value from groupType is set only
 * when isGroup is true, otherwise it is cleared to null, and the base model's schedulers are
 * applied.
 */
package com.zennevex.agent.ui.module.unitmatchclient

import io.swagger.client.model.CustomerFilter
import io.swagger.client.model.CustomerList

import rx.Observable

import com.zennevex.agent.ui.base.mvp.BaseApiModel

class UnitMatchModelImpl : BaseApiModel(), UnitMatchClientContract.Model {

    companion object {
        var groupType = "1"
    }

    override fun queryCustomers(filter: CustomerFilter, nextId: String?, isGroup: Boolean): Observable<CustomerList> {
        filter.group(if (isGroup) groupType else null)
        return applySchedulers(api.customerApi.getCustomerList(filter, nextId, null))
    }
}
