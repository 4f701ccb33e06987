/*
 * A list item that holds no state and reports the item_unit_matcn_client_empty layout for any
 * position.
 */
package com.zennevex.agent.ui.module.unitmatchclient.model;

import com.zennevex.agent.R;
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter;

public final class UnitMatchEmptyBinder implements MultiTypeAdapter.ItemLayoutProvider {

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_unit_matcn_client_empty;
    }
}
