/*
 * Binds client-update feed items by filling in the agent name, title and optional content. A click
 * opens the client profile for bit 6 or 7 types or the group page for bit 8 types, and the session
 * agent decides whether the feed counts as the agent's own.
 */
package com.zennevex.agent.ui.module.groupactivity.model

import android.view.View
import android.widget.TextView
import com.caltarix.extension.makeGone
import com.caltarix.extension.show
import com.zennevex.agent.R
import com.zennevex.agent.manager.SessionManager
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.utils.GroupStatusUtils
import com.zennevex.agent.utils.Navigator
import io.swagger.client.model.Agent

class ClientUpdateItemBinder : MultiTypeAdapter.ViewBinder<GroupFeedItem>() {

    /**
     * Read from SessionManager on the first click and kept for the binder's lifetime.
     */
    private val agent: Agent by lazy { SessionManager.getAgent() }

    override fun getLayoutId(): Int {
        return R.layout.item_group_client_update
    }

    override fun bind(recyclerAdapter: MultiTypeAdapter<GroupFeedItem>, holder: MultiTypeAdapter.ItemViewHolder, data: GroupFeedItem) {
        val nameView = holder.findView<TextView>(R.id.tv_name)
        if (nameView != null)
            nameView.text = data.groupFeed.agentName

        val actionView = holder.findView<TextView>(R.id.tv_action)
        if (actionView != null)
            actionView.text = data.groupFeed.title

        val contentView = holder.findView<TextView>(R.id.tv_content)
        if (contentView != null) {
            // Null or empty content is hidden and anything else is shown, so a recycled view does
            // not keep an earlier item's visibility.
            if (data.groupFeed.content.isNullOrEmpty())
                makeGone(contentView)
            else
                show(contentView)
            contentView.text = data.groupFeed.content
        }

        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                // Own feeds open the profile without a group context
                val fromProfile: Int
                val gid: String?
                if (agent.id == data.groupFeed.agentId) {
                    fromProfile = 0
                    gid = null
                } else {
                    fromProfile = 1
                    gid = data.groupId
                }

                val type = data.groupFeed.type
                // Bits 6 and 7 take precedence over bit 8; a type with none of them makes the
                // click do nothing.
                if (GroupStatusUtils.hasPermissionBit6(type) || GroupStatusUtils.hasPermissionBit7(type))
                    Navigator.openClientProfile(v.context, data.groupFeed.customerId, gid, fromProfile)
                else if (GroupStatusUtils.hasPermissionBit8(type))
                    // The group is found by id in the agent's own groups; if that list is null or
                    // has no match, nothing opens.
                    agent.groups?.firstOrNull { it.groupId == data.groupId }?.let { Navigator.openGroupPage(v.context, it) }
            }
        })
    }

}
