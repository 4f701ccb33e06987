/*
 * Binds one row of a group sync list as a selectable button. Rows whose group id is null or empty
 * mean not syncing and exclude every other choice. It also sets row margins, with extra space
 * under the last row.
 */
package com.zennevex.agent.activity.houseedit.adapter

import org.jetbrains.anko.dip
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.zennevex.agent.R
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import io.swagger.client.model.Group

/**
 * 分组列表项的视图
 */

open class GroupSyncItem : MultiTypeAdapter.ViewBinder<GroupSyncItem2>() {
    override fun getLayoutId(): Int = R.layout.item_group_sync

    override fun bind(recyclerAdapter: MultiTypeAdapter<GroupSyncItem2>, holder: MultiTypeAdapter.ItemViewHolder, data: GroupSyncItem2)  {
        holder.findView<View>(R.id.btn_select)?.let {
            it as TextView

            it.text = getGroupName(data.group) ?: holder.itemView.context.getString(R.string.dont_sync)
            it.isSelected = data.isSelected
            it.setOnClickListener {
                // Toggling a real group then selects the first empty-id row only if no row with a
                // non-null group stays selected. For example, turning off the last chosen group
                // falls back to not syncing.
                if (!isGroupIdEmpty(data)) {
                    // 选择其他任意非空的 item 时，取消未选
                    data.isSelected = !data.isSelected

                    recyclerAdapter.items.firstOrNull { isGroupIdEmpty(it) }
                            ?.let {
                                // 如果其他项皆未选，那么选中不同步
                                val anySelected = recyclerAdapter.items.any { it.group != null && it.isSelected }
                                it.isSelected = !anySelected
                            }
                } else {
                    // 单选的语义，只选中这个
                    recyclerAdapter.items.forEach { it.isSelected = isGroupIdEmpty(it) }
                }

                // A full refresh is used because one click can change the selection of any row.
                recyclerAdapter.notifyDataSetChanged()
            }
        }

        (holder.itemView.layoutParams as RecyclerView.LayoutParams).apply {
            topMargin = holder.itemView.context.dip(8)
            leftMargin = holder.itemView.context.dip(16)
            rightMargin = holder.itemView.context.dip(16)
            bottomMargin = if (holder.adapterPosition == recyclerAdapter.itemCount - 1) holder.itemView.context.dip(16) else 0
        }
    }

    private fun isGroupIdEmpty(item: GroupSyncItem2) = (item.group?.groupId.isNullOrEmpty())

    protected open fun getGroupName(group: Group?) = group?.name
}
