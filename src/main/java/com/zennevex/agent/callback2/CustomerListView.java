package com.zennevex.agent.callback2;

import io.swagger.client.model.CustomerInfo;

import java.util.List;

/**
 * View callbacks for a customer list, covering show, append, the progress bar, turning off
 * load-more and ending a pull-to-refresh.
 */
public interface CustomerListView {

    void showCustomers(List<CustomerInfo> customerInfos);

    void appendCustomers(List<CustomerInfo> data);

    void showProgress();

    void hideProgress();

    void disableLoadMore();

    void finishRefresh();
}
