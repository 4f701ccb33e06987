/*
 * Holds one group row's data: the title values, an optional group id passed on tap, the first and
 * last flags that decide which dividers appear, and the customer.
 */
package com.zennevex.agent.ui.module.clientprofile.model

import com.zennevex.agent.R
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import io.swagger.client.model.CustomerInfo

class MatchGroupUnitModel(val groupName: String,
                          val groupId: String?,
                          val unitCount: Int,
                          val firstInGroup: Boolean,
                          val lastInGroup: Boolean,
                          val customer: CustomerInfo) : MultiTypeAdapter.ItemLayoutProvider {

    override fun getItemLayout(position: Int): Int {
        return R.layout.item_client_match_group_unit
    }
}
