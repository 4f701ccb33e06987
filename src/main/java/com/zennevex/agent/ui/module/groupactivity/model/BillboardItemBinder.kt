/*
 * Binds the group billboard row: it shows the billboard text and, only for groups that
 * GroupStatusUtils reports as both public and administered, a container that opens the group data
 * screen.
 */
package com.zennevex.agent.ui.module.groupactivity.model

import android.view.View
import android.widget.TextView
import com.caltarix.extension.makeGone
import com.caltarix.extension.show
import com.zennevex.agent.R
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.utils.GroupStatusUtils
import com.zennevex.agent.utils.Navigator

class BillboardItemBinder : MultiTypeAdapter.ViewBinder<GroupBillboardItem>() {

    override fun getLayoutId(): Int {
        return R.layout.item_group_activity_billboard
    }

    override fun bind(recyclerAdapter: MultiTypeAdapter<GroupBillboardItem>, holder: MultiTypeAdapter.ItemViewHolder, data: GroupBillboardItem) {
        val billboardView = holder.findView<TextView>(R.id.tv_billboard)
        if (billboardView != null)
            billboardView.text = data.group.billboard

        val containerView = holder.findView<View>(R.id.fl_container)
        if (containerView != null) {
            // Both checks must pass. Visibility is set in both branches, so a recycled holder
            // never keeps the previous item's state.
            if (GroupStatusUtils.isPublicGroup(data.group) && GroupStatusUtils.isGroupAdmin(data.group))
                show(containerView)
            else
                makeGone(containerView)
            // The listener is attached even when the container is gone. It uses this bind's group
            // id and replaces any earlier listener.
            containerView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    Navigator.openGroupData(v.context, data.group.groupId)
                }
            })
        }
    }

}
