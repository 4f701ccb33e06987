/*
 * Binds AreaItem rows and toggles their membership in a shared selection list capped at maxCount.
 * The isLoading flag serves as each row's selected marker: bind recomputes it from the list, and a
 * click updates the list and the flag together before redrawing the row.
 */
package com.zennevex.agent.ui.dialog.area.item

import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.ui.progress.SelectableItemBinder
import com.zennevex.agent.utils.ToastUtils

class SubareaSelectAdapter(val selection: ArrayList<AreaItem>) :
        SelectableItemBinder<AreaItem>() {

    override fun bind(recyclerAdapter: MultiTypeAdapter<AreaItem>, holder: MultiTypeAdapter.ItemViewHolder, data: AreaItem) {
        // Matches by code and display name rather than equals, so an entry with a different
        // areaName still shows as selected.
        data.isLoading = selection.any { it.areaCode == data.areaCode && it.name == data.name }
        super.bind(recyclerAdapter, holder, data)
    }

    override fun bindItem(recyclerAdapter: MultiTypeAdapter<AreaItem>, holder: MultiTypeAdapter.ItemViewHolder, data: AreaItem) {
        holder.itemView.setOnClickListener {
            if (selection.any { it.areaCode == data.areaCode && it.name == data.name }) {
                data.isLoading = false
                // remove relies on equals, which also compares areaName; if that finds nothing,
                // the first entry matching by code and name is removed instead.
                if (!selection.remove(data)) {
                    selection.find { it.areaCode == data.areaCode && it.name == data.name }?.apply {
                        selection.remove(this)
                    }
                }
            } else if (selection.size < maxCount) {
                data.isLoading = true
                selection.add(data)
            } else {
                ToastUtils.showToast(limitMessage)
            }
            recyclerAdapter.notifyItemChanged(holder.layoutPosition)
        }
    }

    companion object {

        //片区限定个数
        var maxCount = 5
            private set

        //超过限定后的message
        var limitMessage = "请选择不超过5个片区"
            private set

        init {
            maxCount = 5
            limitMessage = "请选择不超过${maxCount}个片区"
        }
    }
}
