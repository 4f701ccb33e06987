/*
 * Carries the message text for a one-line row and returns the same layout NoDataItem reports,
 * whatever the position.
 */
package com.zennevex.agent.ui.module.clientprofile.model

import com.zennevex.agent.R
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter

class NoDataModel(val tip: String) : MultiTypeAdapter.ItemLayoutProvider {

    override fun getItemLayout(position: Int): Int {
        return R.layout.item_client_module_no_data
    }
}
