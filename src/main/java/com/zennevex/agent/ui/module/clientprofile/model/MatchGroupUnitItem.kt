/*
 * Binds a group summary row. The title is the formatted group name and unit count. The top divider
 * is indented on every row except a group's first one, and the bottom divider shows only on its
 * last row. Tapping the row opens that group through MatchGroupClickListener.
 */
package com.zennevex.agent.ui.module.clientprofile.model

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.caltarix.extension.makeGone
import com.caltarix.extension.setTextResource
import com.caltarix.extension.show
import com.zennevex.agent.R
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import org.jetbrains.anko.dip

class MatchGroupUnitItem : MultiTypeAdapter.ViewBinder<MatchGroupUnitModel>() {


    override fun getLayoutId(): Int {
        return R.layout.item_client_match_group_unit
    }

    override fun bind(recyclerAdapter: MultiTypeAdapter<MatchGroupUnitModel>,
                      holder: MultiTypeAdapter.ItemViewHolder, data: MatchGroupUnitModel) {

        holder.findView<TextView>(R.id.tv_result)?.let {
            it.setTextResource(R.string.auto_match_group_unit_format, data.groupName, data.unitCount)
        }

        holder.findView<View>(R.id.divider_top)?.let {
            val params = it.layoutParams as LinearLayout.LayoutParams
            if (data.firstInGroup) {
                params.leftMargin = 0
            } else {
                // This is 16dp converted to pixels for the screen density, for example 32px at
                // density 2.
                params.leftMargin = it.context.dip(16)
            }
        }

        holder.findView<View>(R.id.divider_bottom)?.let {
            if (data.lastInGroup) {
                it.show()
            } else {
                it.makeGone()
            }
        }

        // A new listener is set on every bind, so a recycled view opens the group it now shows.
        holder.itemView.setOnClickListener(MatchGroupClickListener(data))
    }
}
