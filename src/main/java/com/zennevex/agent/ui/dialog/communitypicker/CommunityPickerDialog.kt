/*
 * Shows a bottom-pushed list of communities the user can tick, up to the limit in
 * CommunitySelectionItem, and hands the ticked ones to callback on confirm. The rows run as a
 * label, the user's own communities or an empty placeholder, a second label, communities added
 * earlier, and the add entry, which is kept last. The selection list is shared with
 * CommunitySelectionItem, which toggles it on taps and sets each row's isLoading flag from it on
 * bind. So the dialog changes selection and then refreshes the adapter, as reset and
 * refreshSelection do.
 */
package com.zennevex.agent.ui.dialog.communitypicker

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import com.zennevex.agent.R
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.ui.dialog.BottomPushDialog
import com.zennevex.agent.ui.dialog.communitypicker.adapter.AddCommunityLayout
import com.zennevex.agent.ui.dialog.communitypicker.adapter.CommunityItemModel
import com.zennevex.agent.ui.dialog.communitypicker.adapter.CommunityLabelItem
import com.zennevex.agent.ui.dialog.communitypicker.adapter.CommunityLabelLayout
import com.zennevex.agent.ui.dialog.communitypicker.adapter.CommunitySelectionItem
import com.zennevex.agent.ui.dialog.communitypicker.adapter.EmptyCommunityItem
import com.zennevex.agent.ui.dialog.communitypicker.adapter.EmptyCommunityLayout
import com.zennevex.agent.ui.dialog.communitypicker.adapter.MapSearchItem
import com.zennevex.agent.utils.ToastUtils
import io.swagger.client.model.CommunityInfo

class CommunityPickerDialog(context: Context,
                            private val communities: List<CommunityInfo>,
                            requestCode: Int,
                            selectionCache: ArrayList<CommunityInfo>,
                            addCache: ArrayList<CommunityInfo>,
                            val callback: (List<CommunityInfo>) -> Unit)
    : BottomPushDialog(context) {

    /**
     * Models compare by their community, so a model built from the cache matches the row model
     * that wraps an equal CommunityInfo.
     */
    private val selection: ArrayList<CommunityItemModel>
    private val adapter: MultiTypeAdapter<MultiTypeAdapter.ItemLayoutProvider>
    /**
     * One instance serves the dialog's whole life, so refreshSelection can remove this same object
     * and re-append it as the final row.
     */
    private val addCommunityItem by lazy {
        AddCommunityLayout()
    }
    private val recyclerView: RecyclerView

    init {
        selection = ArrayList()
        val layout = LayoutInflater.from(context).inflate(R.layout.dialog_community_picker, null)
        selection.addAll(selectionCache.map { CommunityItemModel(it, true) })

        adapter = MultiTypeAdapter.Builder<MultiTypeAdapter.ItemLayoutProvider>()
                .addBinder(CommunitySelectionItem(selection))
                .addBinder(MapSearchItem(requestCode))
                .addBinder(CommunityLabelItem())
                .addBinder(EmptyCommunityItem())
                .build()

        val options = communities.map {
            // selectionCache is the caller's list and loses each community removed here. hasSelect
            // then checks only the entries that remain, matching by id.
            selectionCache.remove(it)
            val hasSelect = selectionCache.any { s ->
                s.id == it.id
            }
            CommunityItemModel(it, hasSelect)
        }

        val items = adapter.items
        items.add(CommunityLabelLayout(R.string.my_community))
        if (options.isNotEmpty()) {
            items.addAll(options)
        } else {
            items.add(EmptyCommunityLayout())
        }
        items.add(CommunityLabelLayout(R.string.search_community))
        items.addAll(addCache.map { CommunityItemModel(it) })
        items.add(addCommunityItem)

        recyclerView = layout.findViewById(R.id.rv_myCommunity)
        recyclerView.adapter = adapter

        layout.findViewById<View>(R.id.btn_reset).setOnClickListener {
            // Clearing is enough: the full refresh re-binds every row, and CommunitySelectionItem
            // resets each flag from the now empty selection.
            selection.clear()
            adapter.notifyDataSetChanged()
        }

        layout.findViewById<View>(R.id.btn_confirm).setOnClickListener {
            // Communities are passed in the order they were selected.
            callback(selection.map { it.community })
            dismiss()
        }

        setContentView(layout)
    }

    /**
     * 手动更新选中的小区
     */
    fun refreshSelection(addSelectList: ArrayList<CommunityInfo>?) {
        val items = adapter.items
        // The add entry is taken out first so that new rows append before it.
        items.remove(addCommunityItem)

        addSelectList?.let {
            for (item in it) {
                // hasAdd is true when no community row has this id. Only such a community may
                // start selected, and only while selection is under the limit.
                val hasAdd = !items.any { i ->
                    if (i is CommunityItemModel) {
                        i.community.id == item.id
                    } else {
                        false
                    }
                }
                val hasSelect = hasAdd && selection.size < CommunitySelectionItem.getMaxCount()
                val model = CommunityItemModel(item, hasSelect)

                // contains and indexOf go through CommunityItemModel.equals, which compares whole
                // CommunityInfo values, not ids.
                if (!items.contains(model)) {
                    items.add(model)
                } else {
                    val index = items.indexOf(model)
                    if (index != -1) {
                        val communityModel = items[index] as CommunityItemModel
                        // A row that is already shown is flagged and selected only if there is
                        // room, and the list scrolls to it.
                        if (selection.size < CommunitySelectionItem.getMaxCount()) {
                            if (!model.isLoading) {
                                communityModel.isLoading = true
                                if (!selection.contains(model)) {
                                    selection.add(communityModel)
                                }
                            }
                            recyclerView.scrollToPosition(index)
                        }
                    }
                }
                // Once selection is at the limit, the tip shows for each incoming community. At a
                // full selection of 10, two incoming communities give two toasts.
                if (selection.size < CommunitySelectionItem.getMaxCount()) {
                    if (hasSelect) {
                        selection.add(model)
                    }
                } else {
                    ToastUtils.showToast(CommunitySelectionItem.getMaxTip())
                }
            }
        }

        items.add(addCommunityItem)
        adapter.notifyDataSetChanged()
    }
}
