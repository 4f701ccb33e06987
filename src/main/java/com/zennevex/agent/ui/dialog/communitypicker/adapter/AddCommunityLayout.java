/*
 * Supplies the item_add_community layout to MultiTypeAdapter, whatever type is asked for.
 */
package com.zennevex.agent.ui.dialog.communitypicker.adapter;

import com.zennevex.agent.R;
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter;

public final class AddCommunityLayout implements MultiTypeAdapter.ItemLayoutProvider {
    @Override
    public int getItemLayout(int type) {
        return R.layout.item_add_community;
    }
}
