/*
 * Row model that carries a position, a label and a customer record, and is drawn by the multi-type
 * adapter with the detail-label layout.
 */
package com.zennevex.agent.ui.module.clientprofile.model;

import com.zennevex.agent.R;
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter;

import io.swagger.client.model.CustomerInfo;

public final class DetailLabelItem implements MultiTypeAdapter.ItemLayoutProvider {
    private int position;
    private String label;
    private CustomerInfo customer;

    public final int getPosition() {
        return position;
    }

    public final String getLabel() {
        return label;
    }

    public final CustomerInfo getCustomer() {
        return customer;
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_client_detail_label;
    }
}
