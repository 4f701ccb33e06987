/*
 * Binds the group list footer. Its image button mirrors the selected flag, and a tap opens the
 * footer URL in AgentWebActivity, but only while the flag is set.
 */
package com.zennevex.agent.ui.module.group.houseitem

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.caltarix.extension.putExtras
import com.zennevex.agent.R
import com.zennevex.agent.activity.AgentWebActivity
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter.ItemViewHolder
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter.ViewBinder

class GroupFooterItem : ViewBinder<GroupFooterData>() {

    override fun getLayoutId(): Int {
        return R.layout.item_group_footer
    }

    override fun bind(recyclerAdapter: MultiTypeAdapter<GroupFooterData>, holder: ItemViewHolder, data: GroupFooterData) {
        // The footer view may lack this image, so binding skips it when the lookup gives null.
        val unitsListMoreButton = holder.findView(R.id.footer_unit_list_iv) as ImageView?
        if (unitsListMoreButton != null) {
            unitsListMoreButton.isSelected = data.selected
            unitsListMoreButton.setOnClickListener {
                // The flag comes from the bound data, so taps on an unselected footer do nothing.
                if (data.selected) openWebPage(it.context, data.url)
            }
        }
    }

    fun openWebPage(context: Context, url: String) {
        val intent = Intent(context, AgentWebActivity::class.java)
        putExtras(intent, "key_anmo_web_url" to url, bundle = null)
        // A non-Activity context has no task of its own to launch into, so FLAG_ACTIVITY_NEW_TASK
        // is added before starting.
        if (context is Activity) {
            context.startActivity(intent)
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
        if (context is Activity) {
        }
    }
}
