/*
 * Binds a title row as a TextView and, on click, makes the clicked title the only selected one and
 * scrolls it into place.
 */
package com.zennevex.agent.ui.progress

import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.zennevex.agent.R
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter

open class SelectableTitleBinder<M : SelectableTitle> constructor(val recyclerView: RecyclerView) : MultiTypeAdapter.ViewBinder<M>() {


    override fun getLayoutId(): Int {
        return R.layout.item_selectable_title
    }

    override fun bind(adapter: MultiTypeAdapter<M>, holder: MultiTypeAdapter.ItemViewHolder, model: M) {
        val text = holder.itemView as? TextView
        text?.let {
            it.isSelected = model.isLoading()
            it.text = model.title
        }

        // The index into itemsOf is compared with layoutPosition, and the two match when the
        // adapter has no headers. Only previously selected rows and the clicked row are redrawn.
        // The tag is set before scrolling so CenterItemScrollListener skips its snap when this
        // scroll stops.
        text?.setOnClickListener {
            var index = 0
            for (model in adapter.itemsOf) {
                if (index != holder.layoutPosition && model.isLoading()) {
                    model.setLoading(false)
                    adapter.notifyItemChanged(index)
                }
                if (index == holder.layoutPosition) {
                    model.setLoading(true)
                    adapter.notifyItemChanged(index)
                }
                index += 1
            }
            recyclerView.tag = true
            recyclerView.smoothScrollToPosition(holder.layoutPosition)
        }
    }
}
