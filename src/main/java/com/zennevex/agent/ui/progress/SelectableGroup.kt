/*
 * Model for one group row holding a name, a column count and its own nested adapter, always shown
 * with the item_selectable layout.
 */
package com.zennevex.agent.ui.progress

import com.zennevex.agent.R
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter

open class SelectableGroup<M : ProgressView> constructor(
        val name: String,
        val spanCount: Int,
        val adapter: MultiTypeAdapter<M>) : MultiTypeAdapter.ItemLayoutProvider {

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_selectable
    }
}
