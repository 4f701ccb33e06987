/*
 * Binds community rows and toggles their membership in a selection list shared with the dialog,
 * capped at getMaxCount.
 */
package com.zennevex.agent.ui.dialog.communitypicker.adapter

import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.ui.progress.SelectableItemBinder
import com.zennevex.agent.utils.ToastUtils

class CommunitySelectionItem(val selection: ArrayList<CommunityItemModel>)
    : SelectableItemBinder<CommunityItemModel>() {
    companion object {
        private var maxSelectCount = 10
        /**
         * The tip embeds the count, and the init block rebuilds it from getMaxCount.
         */
        private var maxSelectTip = "请选择不超过10个小区"

        fun getMaxCount() = maxSelectCount

        fun getMaxTip() = maxSelectTip

        init {
            maxSelectCount = 10
            maxSelectTip = "请选择不超过${getMaxCount()}个小区"
        }
    }

    override fun bind(recyclerAdapter: MultiTypeAdapter<CommunityItemModel>, holder: MultiTypeAdapter.ItemViewHolder, data: CommunityItemModel) {
        // The flag is rebuilt from the shared list on every bind, so recycled views and full
        // refreshes match selection.
        data.isLoading = selection.contains(data)
        super.bind(recyclerAdapter, holder, data)
    }

    override fun bindItem(recyclerAdapter: MultiTypeAdapter<CommunityItemModel>,
                          holder: MultiTypeAdapter.ItemViewHolder,
                          data: CommunityItemModel) {
        holder.itemView.setOnClickListener {
            if (selection.contains(data)) {
                selection.remove(data)
                data.isLoading = false
            } else {
                // A tap on an unselected row at the limit only shows the tip and changes nothing.
                if (selection.size < getMaxCount()) {
                    data.isLoading = true
                    selection.add(data)
                } else {
                    ToastUtils.showToast(getMaxTip())
                }
            }
            // Re-binding this row runs bind again, which resyncs its flag.
            recyclerAdapter.notifyItemChanged(holder.layoutPosition)
        }
    }
}
