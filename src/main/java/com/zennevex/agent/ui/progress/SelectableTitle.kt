/*
 * Title model storing its selected flag through setLoading and isLoading, shown with
 * item_selectable_title so SelectableTitleBinder is the binder found for it.
 */
package com.zennevex.agent.ui.progress

import com.zennevex.agent.R

open class SelectableTitle(
        val title: String,
        selected: Boolean) : ProgressView {

    private var selected: Boolean = selected

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_selectable_title
    }

    override fun setLoading(loading: Boolean) {
        this.selected = loading
    }

    override fun isLoading(): Boolean {
        return selected
    }
}
