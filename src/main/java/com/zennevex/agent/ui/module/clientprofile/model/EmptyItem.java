/*
 * Row model with no fields that makes the multi-type adapter show the empty-profile layout at
 * whatever position it occupies.
 */
package com.zennevex.agent.ui.module.clientprofile.model;

import com.zennevex.agent.R;
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter;

public final class EmptyItem implements MultiTypeAdapter.ItemLayoutProvider {
    @Override
    public int getItemLayout(int position) {
        return R.layout.item_client_profile_empty;
    }
}
