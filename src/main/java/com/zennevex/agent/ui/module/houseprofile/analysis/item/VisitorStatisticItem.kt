/*
 * Binds a statistic row by putting the key into the title view and the value into the content
 * view. Only the content view of the row whose key equals the fixed label is enabled, so a tap
 * there posts an AccountPayload event.
 */
package com.zennevex.agent.ui.module.houseprofile.analysis.item

import android.view.View
import android.widget.TextView
import com.zennevex.agent.R
import com.zennevex.agent.event.AccountPayload
import com.zennevex.agent.manager.EventBusHelper
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter

class VisitorStatisticItem : MultiTypeAdapter.ViewBinder<VisitorStatisticData>() {


    override fun getLayoutId(): Int {
        return R.layout.item_visitor_statistics
    }

    override fun bind(recyclerAdapter: MultiTypeAdapter<VisitorStatisticData>, holder: MultiTypeAdapter.ItemViewHolder, data: VisitorStatisticData) {
        (holder.findView(R.id.tv_title) as TextView?)?.setText(data.key)
        (holder.findView(R.id.tv_content) as TextView?)?.apply {
            setText(data.value)
            // Only the "creator" row is clickable
            isEnabled = data.key == "创建人"
            // Every row gets the one shared listener, but a disabled view does not deliver clicks,
            // so only the enabled row reacts.
            setOnClickListener(ClickListener)
        }
    }

    private object ClickListener : View.OnClickListener{
        override fun onClick(view: View) {
            EventBusHelper.post(AccountPayload())
        }
    }
}
