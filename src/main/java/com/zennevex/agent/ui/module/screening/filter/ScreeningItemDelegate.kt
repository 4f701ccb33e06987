/*
 * Binds selectable screening rows and attaches a click listener that updates each item's isLoading
 * flag and the view's selected state, based on the item's checkable and exclusive flags.
 */
package com.zennevex.agent.ui.module.screening.filter

import android.view.View
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.ui.progress.SelectableItemBinder

open class ScreeningItemDelegate : SelectableItemBinder<ScreeningItem>() {

    override fun bindItem(
        recyclerAdapter: MultiTypeAdapter<ScreeningItem>,
        holder: MultiTypeAdapter.ItemViewHolder,
        data: ScreeningItem
    ) {
        // A new listener on each bind captures the current item and holder, so a recycled view
        // acts on the item it now shows.
        holder.itemView.setOnClickListener(
            ItemClickListener(
                data, recyclerAdapter, holder
            )
        )
    }

    class ItemClickListener(
        private val item: ScreeningItem,
        private val adapter: MultiTypeAdapter<ScreeningItem>,
        private val holder: MultiTypeAdapter.ItemViewHolder
    ) : View.OnClickListener {

        /**
         * 可多选项：直接切换选中状态。
         * 互斥项已选中时再次点击：选中第一项，若点击的不是第一项则切换自身选中状态。
         * 其它情况：清空所有选项（含自定义文字）后切换自身选中状态。
         */
        override fun onClick(v: View) {
            // Multi-select rows change only themselves and skip notifyDataSetChanged, because the
            // view's selected state is set here directly.
            if (item.isCheckable) {
                v.isSelected = !v.isSelected
                item.isLoading = v.isSelected
            } else {
                val checkedValues = adapter.items
                if (item.isExclusive && v.isSelected && checkedValues.isNotEmpty()) {
                    // The first row is marked on the model only; its view is not touched here.
                    checkedValues[0].isLoading = true
                    if (holder.layoutPosition != 0) {
                        v.isSelected = !v.isSelected
                        item.isLoading = v.isSelected
                    }
                } else {
                    // After clearing, tapping a row that was selected toggles it off and leaves
                    // nothing selected, while tapping an unselected row makes it the only
                    // selection.
                    for (obj in checkedValues) {
                        obj.isLoading = false
                        if (obj is DiyItem) obj.text = null
                    }

                    v.isSelected = !v.isSelected
                    item.isLoading = v.isSelected
                }

                adapter.notifyDataSetChanged()
            }
        }
    }
}
