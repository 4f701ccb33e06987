/*
 * Supplies the item_community_label layout to MultiTypeAdapter, whatever type is asked for. It
 * also carries an index that is fixed at construction and read back through getIndex.
 */
package com.zennevex.agent.ui.dialog.communitypicker.adapter;

import com.zennevex.agent.R;
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter;

public final class CommunityLabelLayout implements MultiTypeAdapter.ItemLayoutProvider {

    private final int index;

    public CommunityLabelLayout(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return index;
    }

    @Override
    public int getItemLayout(int type) {
        return R.layout.item_community_label;
    }
}
