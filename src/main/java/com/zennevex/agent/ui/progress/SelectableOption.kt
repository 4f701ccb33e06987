/*
 * Option model that keeps its selected flag behind ProgressView's setLoading and isLoading, shown
 * with item_selectable_item, the layout SelectableItemBinder registers.
 */
package com.zennevex.agent.ui.progress

import com.zennevex.agent.R

open class SelectableOption(
        val name: String,
        selected: Boolean) : ProgressView {

    private var selected: Boolean = selected

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_selectable_item
    }

    override fun setLoading(loading: Boolean) {
        this.selected = loading
    }

    override fun isLoading(): Boolean {
        return selected
    }
}
