/*
 * A list item with no data that reports the item_service_help layout for any position.
 */
package com.zennevex.agent.ui.module.profile.model;

import com.zennevex.agent.R;
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter;

public final class ServiceHelpBinder implements MultiTypeAdapter.ItemLayoutProvider {

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_service_help;
    }
}
