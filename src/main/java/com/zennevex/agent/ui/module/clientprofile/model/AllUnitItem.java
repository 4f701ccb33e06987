/*
 * Holds a title and a customer record for one list row, and tells the multi-type adapter to draw
 * that row with the all-unit item layout.
 */
package com.zennevex.agent.ui.module.clientprofile.model;

import com.zennevex.agent.R;
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter;

import io.swagger.client.model.CustomerInfo;

public final class AllUnitItem implements MultiTypeAdapter.ItemLayoutProvider {

    private String title;
    private CustomerInfo customer;

    public final String getTitle() {
        return title;
    }

    public final CustomerInfo getCustomer() {
        return customer;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setCustomer(CustomerInfo customer) {
        this.customer = customer;
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_client_all_unit;
    }
}
