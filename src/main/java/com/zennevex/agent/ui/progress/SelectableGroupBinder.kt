/*
 * Binds a group row by showing its name and plugging the group's own adapter and column count into
 * the nested rv_condition list, then sets the row's bottom margin.
 */
package com.zennevex.agent.ui.progress

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.TextView
import com.zennevex.agent.R
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import org.jetbrains.anko.dip

open class SelectableGroupBinder<IM : SelectableOption, M : SelectableGroup<in IM>> : MultiTypeAdapter.ViewBinder<M>() {

    override fun getLayoutId(): Int {
        return R.layout.item_selectable
    }

    override fun bind(adapter: MultiTypeAdapter<M>, holder: MultiTypeAdapter.ItemViewHolder, model: M) {
        holder.findView<TextView>(R.id.tv_title)?.let { it.text = model.name }
        // rv_condition must already have a GridLayoutManager, since its layout manager is cast to
        // one to set spanCount.
        holder.findView<RecyclerView>(R.id.rv_condition)?.let {
            it.adapter = model.adapter
            (it.layoutManager as GridLayoutManager).spanCount = model.spanCount
        }
        val position = holder.adapterPosition
        var bottomMargin = holder.itemView.context.dip(10)
        // Only the last row gets 20dp instead of 10dp: with itemCount 3, position 2 gets 20dp.
        if (position == adapter.itemCount - 1) {
            bottomMargin = holder.itemView.context.dip(20)
        }
        val layoutParam = holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams
        layoutParam?.let {
            it.bottomMargin = bottomMargin
        }
    }
}
