/*
 * Supplies the item_client_match_group_unit_too_much layout to MultiTypeAdapter, whatever type is
 * asked for.
 */
package com.zennevex.agent.ui.module.clientmatchunit.adapter;

import com.zennevex.agent.R;
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter;

public final class TooMuchUnitLayout implements MultiTypeAdapter.ItemLayoutProvider {
    @Override
    public int getItemLayout(int type) {
        return R.layout.item_client_match_group_unit_too_much;
    }
}
