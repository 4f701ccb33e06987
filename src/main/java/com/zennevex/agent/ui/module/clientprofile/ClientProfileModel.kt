/*
 * Gives the client profile presenter Rx streams for fetching, deleting and saving a customer and
 * for changing its state. Fetch and delete calls go to api.customerApi and pass through
 * applySchedulers, which maps each Observable of HttpResult to an Observable of the payload type.
 * State changes are handed to ModifyStateModelImpl, and saves go to the injected follow-up
 * repository. No state is kept beyond those two collaborators.
 */
package com.zennevex.agent.ui.module.clientprofile

import com.zennevex.agent.fragment.FollowUpContract
import com.zennevex.agent.model.GroupCustomerModel
import com.zennevex.agent.ui.base.mvp.BaseApiModel
import com.zennevex.agent.ui.module.modifyClient.modifystate.ModifyStateContract
import com.zennevex.agent.ui.module.modifyClient.modifystate.ModifyStateModelImpl
import io.swagger.client.HttpResult
import io.swagger.client.model.CustomerInfo
import io.swagger.client.model.CustomerList
import io.swagger.client.model.CustomerState
import io.swagger.client.model.Nothing
import rx.Observable

/**
 * The repository defaults to GroupCustomerModel but can be passed in. Only saveProfile uses it.
 */
class ClientProfileModel(
        private val groupRecyclerModel: FollowUpContract.FollowUpRepository<CustomerInfo, CustomerList> = GroupCustomerModel()
) : BaseApiModel(), ClientProfileContract.Model {

    private val modifyStateModel: ModifyStateContract.Model = ModifyStateModelImpl()

    override fun findCustomer(clientId: String, groupId: String?): Observable<CustomerInfo> {
        val customerInfo: Observable<HttpResult<CustomerInfo>> = api.customerApi.getCustomerInfo(clientId, groupId)
        return applySchedulers(customerInfo)
    }


    override fun deleteCustomer(clientId: String): Observable<Nothing> {
        val observable: Observable<HttpResult<Nothing>> = api.customerApi.deleteCustomerInfo(clientId)
        return applySchedulers(observable)
    }

    /**
     * Calls deleteCustomerFollowUp with followUpId first and clientId second, which is the reverse
     * of this method's own parameter order.
     */
    override fun updateCustomer(clientId: String, followUpId: String): Observable<Nothing> {
        val observable: Observable<HttpResult<Nothing>> = api.customerApi.deleteCustomerFollowUp(followUpId, clientId)
        return applySchedulers(observable)
    }

    /**
     * State changes go through ModifyStateModelImpl, not through api.customerApi.
     */
    override fun loadByState(state: CustomerState): Observable<CustomerInfo> {
        return modifyStateModel.modifyClientState(state);
    }

    /**
     * Returns the repository's upload stream as it is, without applying applySchedulers here.
     */
    override fun saveProfile(target: CustomerInfo): Observable<Nothing> {
        return groupRecyclerModel.upload(target);
    }
}
