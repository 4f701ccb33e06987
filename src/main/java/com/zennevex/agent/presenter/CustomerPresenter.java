/*
 * Fetches customers page by page through CustomerSearchModel and keeps the server's cursor between
 * calls. loadCustomers must come after setView and setParam. It clears the cursor and starts again
 * from the first page. loadMore reuses the cursor stored by the last successful response. Both go
 * through requestCustomers, whose callback ends the progress state before it hands the list to the
 * view.
 */
package com.zennevex.agent.presenter;

import android.text.TextUtils;

import com.zennevex.agent.callback2.CustomerListView;
import com.zennevex.agent.model.CustomerSearchModel;
import com.zennevex.agent.model.ResultCallback;
import com.zennevex.agent.param.MemberCustomerParam;

import io.swagger.client.HttpResult;
import io.swagger.client.model.CustomerInfo;
import io.swagger.client.model.CustomerList;

import java.util.List;

/**
 * Pages through customers with the server's nextId cursor. loadMode 1 appends, any other mode
 * replaces, and mode 2 also calls finishRefresh when a request finishes.
 */
public class CustomerPresenter {
    private CustomerListView view;
    private MemberCustomerParam param;
    /**
     * Cursor sent with each request. The empty string asks for the first page, and each successful
     * response replaces it with that response's nextid.
     */
    private String nextId = "";
    /**
     * Read only when a response arrives, so a call that changes it before then decides how an
     * earlier response is shown.
     */
    private int loadMode = 0;

    private CustomerSearchModel customerModel = new CustomerSearchModel();

    public void setParam(MemberCustomerParam param) {
        this.param = param;
    }

    public void setView(CustomerListView view) {
        this.view = view;
    }

    private void checkArguments() {
        if (view == null || param == null) {
            throw new NullPointerException("未设置参数或view接口");
        }
    }

    private void showLoading() {
        view.showProgress();
    }

    private void onRequestFinished() {
        if (loadMode == 2) {
            view.finishRefresh();
        }
        view.hideProgress();
    }

    /**
     * 获取客户数据
     */
    public void loadCustomers(int loadMode) {
        // Throws NullPointerException if the view or param is missing, before any state is
        // changed.
        checkArguments();
        this.loadMode = loadMode;
        // Resetting the cursor makes this request fetch the first page again, even after later
        // pages were loaded.
        nextId = "";
        showLoading();
        requestCustomers();
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // Skips checkArguments, so calling this before setView fails with a NullPointerException
        // in showLoading.
        loadMode = 1;
        showLoading();
        requestCustomers();
    }

    private void requestCustomers() {
        customerModel.searchCustomers(nextId, param.groupId, param.agentId, param.type, new ResultCallback<HttpResult<CustomerList>>() {
            @Override
            public void onSuccess(HttpResult<CustomerList> result) {
                // Progress ends before the null checks, so a null result or message still hides
                // the spinner.
                onRequestFinished();
                if (result != null) {
                    CustomerList customerList = result.getMessage();
                    if (customerList != null) {
                        // The cursor is stored in every mode, so a loadMore after a refresh
                        // continues after this page.
                        nextId = customerList.getNextid();
                        List<CustomerInfo> customerInfoList = customerList.getList();
                        if (loadMode == 1) {
                            view.appendCustomers(customerInfoList);
                            // A null or empty cursor means no further page, so load-more is turned
                            // off. Replace mode skips this check.
                            if (TextUtils.isEmpty(nextId)) {
                                view.disableLoadMore();
                            }
                        } else {
                            view.showCustomers(customerInfoList);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure leaves nextId unchanged, so the next loadMore asks for the same page
                // again.
                onRequestFinished();
            }
        });
    }
}
