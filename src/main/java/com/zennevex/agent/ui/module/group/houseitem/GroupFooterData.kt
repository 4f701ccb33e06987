/*
 * Footer row data holding a web address and a selected flag, always laid out as item_group_footer.
 */
package com.zennevex.agent.ui.module.group.houseitem

import com.zennevex.agent.R
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter.ItemLayoutProvider

class GroupFooterData(val url: String, val selected: Boolean) : ItemLayoutProvider {

    override fun getItemLayout(i: Int): Int {
        return R.layout.item_group_footer
    }
}
