/*
 * Binds the empty placeholder row of the match list. When the row's view is a TextView it gets the
 * no-match-client text; otherwise nothing is set.
 */
package com.zennevex.agent.ui.module.houseprofile.matchclient.items

import android.widget.TextView
import com.zennevex.agent.R
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter

class EmptyItemHolder : MultiTypeAdapter.ViewBinder<EmptyItemBinder>() {
    override fun getLayoutId(): Int = R.layout.item_detail_empty

    override fun bind(recyclerAdapter: MultiTypeAdapter<EmptyItemBinder>, holder: MultiTypeAdapter.ItemViewHolder, data: EmptyItemBinder) {
        (holder.itemView as? TextView)?.setText(R.string.tip_no_match_client)
    }
}
