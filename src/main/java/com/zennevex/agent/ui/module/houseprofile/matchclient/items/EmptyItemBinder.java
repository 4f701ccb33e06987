/*
 * A list item that reports the item_detail_empty layout whatever its position, and carries no data
 * of its own.
 */
package com.zennevex.agent.ui.module.houseprofile.matchclient.items;

import com.zennevex.agent.R;
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter;

public final class EmptyItemBinder implements MultiTypeAdapter.ItemLayoutProvider {

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_detail_empty;
    }
}
