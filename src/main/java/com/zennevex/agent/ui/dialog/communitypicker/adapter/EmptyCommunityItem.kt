/*
 * Binds the placeholder row shown when the user has no communities. Its root view must be a
 * TextView, and it always shows the same string resource.
 */
package com.zennevex.agent.ui.dialog.communitypicker.adapter

import android.widget.TextView
import com.zennevex.agent.R
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter

class EmptyCommunityItem : MultiTypeAdapter.ViewBinder<EmptyCommunityLayout>(3) {
    override fun getLayoutId() = R.layout.item_community_empty

    override fun bind(recyclerAdapter: MultiTypeAdapter<EmptyCommunityLayout>,
                      holder: MultiTypeAdapter.ItemViewHolder,
                      data: EmptyCommunityLayout) {
        (holder.itemView as TextView).text = holder.itemView.context.getString(R.string.community_empty_tip)
    }
}
