/*
 * Binds a section label row. The view's root must be a TextView, and the layout item supplies a
 * string resource id that is set as its text.
 */
package com.zennevex.agent.ui.dialog.communitypicker.adapter

import android.widget.TextView
import com.zennevex.agent.R
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter

class CommunityLabelItem : MultiTypeAdapter.ViewBinder<CommunityLabelLayout>(3) {
    override fun getLayoutId() = R.layout.item_community_label

    override fun bind(recyclerAdapter: MultiTypeAdapter<CommunityLabelLayout>,
                      holder: MultiTypeAdapter.ItemViewHolder,
                      data: CommunityLabelLayout) {
        (holder.itemView as TextView).setText(data.index)
    }
}
