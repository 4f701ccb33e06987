/*
 * Row model for a footer row that carries an action string and always uses the item_for_more
 * layout.
 */
package com.zennevex.agent.ui.module.screening.filter

import com.zennevex.agent.R
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter

data class ForMoreModel(val action: String) : MultiTypeAdapter.ItemLayoutProvider {

    override fun getItemLayout(position: Int): Int {
        return R.layout.item_for_more
    }
}
