/*
 * A bottom dialog listing section names for multi-selection. Cached names are preloaded into
 * selectedItems, which SectionAdapter shares and changes on each click. Reset clears that list and
 * redraws all rows. Confirm posts the chosen names on the event bus and then dismisses the dialog.
 */
package com.zennevex.agent.ui.dialog.section

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import com.zennevex.agent.R
import com.zennevex.agent.event.TagListPayload
import com.zennevex.agent.manager.EventBusHelper
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.ui.dialog.BottomPushDialog
import com.zennevex.agent.ui.dialog.section.adapter.SectionAdapter
import com.zennevex.agent.ui.dialog.section.adapter.SectionItem

/**
 * 片区列表dialog
 */
class SectionPickerDialog(context: Context, sections: List<String>, cache: List<String>) : BottomPushDialog(context) {

    private val selectedItems = ArrayList<SectionItem>() //已选项

    private val adapter: MultiTypeAdapter<MultiTypeAdapter.ItemLayoutProvider>

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_section_picker, null)
        // Cached names become preselected entries, including any that are absent from sections, so
        // they are sent on confirm unless they are deselected.
        val mixedItems = cache.map {
            SectionItem(it, true)
        }
        selectedItems.addAll(mixedItems)
        adapter = MultiTypeAdapter.Builder<MultiTypeAdapter.ItemLayoutProvider>()
                .addBinder(SectionAdapter(selectedItems))
                .build()
        (view.findViewById(R.id.rv_myCommunity) as RecyclerView).adapter = adapter
        val array = sections.map {
            SectionItem(it, cache.any { cached -> cached == it })
        }
        adapter.items.addAll(array)

        (view.findViewById(R.id.btn_reset) as View).setOnClickListener {
            // Only the shared list is cleared; the rows lose their marks because bind recomputes
            // isLoading from that list.
            selectedItems.clear()
            adapter.notifyDataSetChanged()
        }
        (view.findViewById(R.id.btn_confirm) as View).setOnClickListener {
            // The posted names follow the list order: cached names first, then names in the order
            // they were clicked.
            EventBusHelper.post(TagListPayload(selectedItems.map {
                it.name
            }))
            dismiss()
        }
        setContentView(view)
    }
}
