/*
 * Wraps one CustomerInfo as an adapter item and reports the same client-manager row layout for
 * every position.
 */
package com.zennevex.agent.ui.module.clientmanager.model

import com.zennevex.agent.R
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import io.swagger.client.model.CustomerInfo

class ClientItemData(val customer: CustomerInfo) : MultiTypeAdapter.ItemLayoutProvider {

    override fun getItemLayout(position: Int): Int {
        return R.layout.item_client_manager
    }

}
