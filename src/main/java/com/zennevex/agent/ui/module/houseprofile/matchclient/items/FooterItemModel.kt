/*
 * Footer row model holding the match count and the Unit, always laid out with item_detail_footer
 * whatever the position.
 */
package com.zennevex.agent.ui.module.houseprofile.matchclient.items

import com.zennevex.agent.R
import com.zennevex.agent.bean.Unit
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter

class FooterItemModel(val count: Int, val unit: Unit) : MultiTypeAdapter.ItemLayoutProvider {
    override fun getItemLayout(position: Int): Int = R.layout.item_detail_footer
}
