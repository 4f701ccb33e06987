/*
 * Row item for group client lists whose status text is the customer's agent name and whose sync
 * section is left unbound.
 */
package com.zennevex.agent.ui.module.groupclient.model

import android.content.Context
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.ui.module.clientmanager.model.ClientItemData
import com.zennevex.agent.ui.module.clientmanager.model.ClientManagerItem

class GroupClientInfo : ClientManagerItem(true) {
    override fun appendStatus(context: Context, infoBuilder: StringBuilder, data: ClientItemData) {
        infoBuilder.append(data.customer.agentName)
    }

    /**
     * Left empty, so group rows bind no sync details.
     */
    override fun bindSyncInfo(holder: MultiTypeAdapter.ItemViewHolder, data: ClientItemData) {
    }
}
