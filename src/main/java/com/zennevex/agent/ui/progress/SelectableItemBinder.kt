/*
 * Binds an option row whose root view is a TextView, with the selected state mirroring the model's
 * isLoading and the text set to its name. bindItem then lets subclasses add their own binding.
 */
package com.zennevex.agent.ui.progress

import android.widget.TextView
import com.zennevex.agent.R
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter

abstract class SelectableItemBinder<M : SelectableOption> : MultiTypeAdapter.ViewBinder<M>() {

    override fun getLayoutId(): Int {
        return R.layout.item_selectable_item
    }

    override fun bind(adapter: MultiTypeAdapter<M>, holder: MultiTypeAdapter.ItemViewHolder, model: M) {
        val text = holder.itemView as? TextView
        text?.let {
            it.isSelected = model.isLoading()
            it.text = model.name
        }
        bindItem(adapter, holder, model)
    }

    abstract fun bindItem(adapter: MultiTypeAdapter<M>, holder: MultiTypeAdapter.ItemViewHolder, model: M)
}
