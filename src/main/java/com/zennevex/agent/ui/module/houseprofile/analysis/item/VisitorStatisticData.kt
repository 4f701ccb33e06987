/*
 * One visitor statistic row, a label with an optional value, that reports the same row layout
 * whatever view type the adapter asks for.
 */
package com.zennevex.agent.ui.module.houseprofile.analysis.item

import com.zennevex.agent.R
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter

class VisitorStatisticData(val key: String, val value: String?) : MultiTypeAdapter.ItemLayoutProvider{
    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_visitor_statistics
    }
}
