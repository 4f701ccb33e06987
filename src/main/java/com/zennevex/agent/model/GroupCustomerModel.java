/*
 * Pages through a group's recycling customer list and recycles single customers. Each method
 * returns an Observable, already passed through RxHelper's handleHttpResult and ioToMain
 * transformers, for the caller to subscribe to.
 */
package com.zennevex.agent.model;

import android.support.annotation.NonNull;

import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.retrofit.ApiManager;

import io.swagger.client.model.CustomerInfo;
import io.swagger.client.model.CustomerList;
import io.swagger.client.model.Nothing;

import rx.Observable;

public class GroupCustomerModel extends PagedModel<CustomerInfo, CustomerList> {

    @Override
    public Observable<CustomerList> load(boolean needRefresh, @NonNull String groupId) {
        // getCursor(true) clears the stored cursor first, so a refresh starts from the beginning.
        // Nothing here advances the cursor; that is left to callers through setCursor.
        return ApiManager.getInstance().getAgentApi()
                .getGroupRecyclingCustomerList(groupId, getCursor(needRefresh))
                .compose(RxHelper.<CustomerList>handleHttpResult())
                .compose(RxHelper.<CustomerList>ioToMain());
    }

    @Override
    public Observable<Nothing> upload(@NonNull CustomerInfo customer) {
        return ApiManager.getInstance().getAgentApi()
                .recycleGroupCustomer(customer.getId())
                .compose(RxHelper.<Nothing>handleHttpResult())
                .compose(RxHelper.<Nothing>ioToMain());
    }
}
