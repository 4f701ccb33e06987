/*
 * Builds, but does not start, the request that adds a follow-up to a customer. Nothing is sent
 * until the caller subscribes to the Observable composed with RxHelper.ioToMain.
 */
package com.zennevex.agent.model;

import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.retrofit.ApiManager;

import io.swagger.client.HttpResult;
import io.swagger.client.model.CustomerFollowUp;

public class CustomerFollowUpModel {

    public rx.Observable<HttpResult<CustomerFollowUp>> addCustomerFollowUp2(String customerId, CustomerFollowUp follow) {
        return ApiManager.getInstance()
                .getCustomerApi()
                .addCustomerFollowUp(customerId, follow)
                .compose(RxHelper.ioToMain());
    }
}
