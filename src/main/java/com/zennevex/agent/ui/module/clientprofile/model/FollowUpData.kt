/*
 * Holds one follow-up record together with the display values its row needs.
 */
package com.zennevex.agent.ui.module.clientprofile.model

import com.zennevex.agent.R
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import io.swagger.client.model.CustomerFollowUp

/**
 * 客户跟进记录
 */
class FollowUpData(val followUp: CustomerFollowUp,
                   val showDivider: Boolean,
                   val agentName: String?,
                   val avatar: String,
                   val canDelete: Boolean,
                   val agentId: String) : MultiTypeAdapter.ItemLayoutProvider{
    override fun getItemLayout(position: Int): Int {
        return R.layout.item_client_follow_up
    }

    /**
     * Equality and hash use followUp alone. Items that differ only in divider, name, avatar or
     * delete flag still match in lookups such as List.indexOf or remove.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is FollowUpData && this.followUp.equals(other.followUp)
    }

    override fun hashCode(): Int {
        return followUp.hashCode()
    }
}
