/*
 * Fetches customers for one agent, filtered by a requirement type, a cursor and a keyword. The
 * request runs on a new thread. The raw HttpResult, or the error, is forwarded to a ResultCallback
 * on the Android main thread.
 */
package com.zennevex.agent.model;

import com.zennevex.agent.retrofit.ApiManager;

import io.swagger.client.HttpResult;
import io.swagger.client.model.CustomerFilter;
import io.swagger.client.model.CustomerList;
import io.swagger.client.model.CustomerRequirement;

import rx.Subscriber;

public class CustomerSearchModel {
  public void searchCustomers(String cursor, String keyword, String agentId,
      int myFavorite,
      final ResultCallback<HttpResult<CustomerList>> callback) {
    CustomerFilter customerFilter = new CustomerFilter();
    customerFilter.setAgentId(agentId);
    CustomerRequirement customerRequirement = new CustomerRequirement();
    // The myFavorite argument is stored as the requirement's type, not as a separate flag on the
    // filter.
    customerRequirement.setType(myFavorite);
    customerFilter.setRequirement(customerRequirement);
    ApiManager.getInstance().getCustomerApi()
        .getCustomerList(customerFilter, cursor, keyword)
        .subscribeOn(rx.schedulers.Schedulers.newThread())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<HttpResult<CustomerList>>() {
          @Override public void onCompleted() {
          }

          @Override public void onError(Throwable e) {
            // A null callback is accepted; the result and any error are then discarded without
            // notice.
            if (callback != null) {
              callback.onError(e);
            }
          }

          @Override public void onNext(HttpResult<CustomerList> customerListHttpResult) {
            if (callback != null) {
              callback.onSuccess(customerListHttpResult);
            }
          }
        });
  }
}
