package com.zennevex.agent.callback2;

import io.swagger.client.model.CustomerInfo;

import java.util.List;

/**
 * View callbacks for a customer list, covering show, append, empty, error and retry.
 */
public interface CustomerListView {

    void showCustomers(List<CustomerInfo> customerInfos);

    void appendCustomers(List<CustomerInfo> data);

    void hideLoading();

    void showEmpty();

    void showError();

    void onRetry();
}
