/*
 * Binds SectionItem rows and toggles each item in a shared selection list of at most maxCount
 * entries, using isLoading as the selected flag that bind recomputes from that list.
 */
package com.zennevex.agent.ui.dialog.section.adapter

import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.ui.progress.SelectableItemBinder

class SectionAdapter(val selection: ArrayList<SectionItem>) : SelectableItemBinder<SectionItem>() {

    override fun bind(recyclerAdapter: MultiTypeAdapter<SectionItem>, holder: MultiTypeAdapter.ItemViewHolder, data: SectionItem) {
        // contains uses SectionItem equality by name, so a new item with a cached name shows as
        // selected.
        data.isLoading = selection.contains(data)
        super.bind(recyclerAdapter, holder, data)
    }

    override fun bindItem(recyclerAdapter: MultiTypeAdapter<SectionItem>, holder: MultiTypeAdapter.ItemViewHolder, data: SectionItem) {
        holder.itemView.setOnClickListener {
            if (selection.contains(data)) {
                selection.remove(data)
                data.isLoading = false
            } else if (selection.size < maxCount) {
                data.isLoading = true
                selection.add(data)
            }
            recyclerAdapter.notifyItemChanged(holder.layoutPosition)
        }
    }

    companion object {
        /**
         * 片区限定个数
         */
        var maxCount = 10
            private set

        init {
            maxCount = 10
        }
    }
}
