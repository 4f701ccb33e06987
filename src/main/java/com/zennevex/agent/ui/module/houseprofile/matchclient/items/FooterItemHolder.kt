/*
 * Binds the footer row of the match list, showing the total match count and opening
 * UnitMatchClientActivity when tapped. The listener captures the bound FooterItemModel and passes
 * its unit as "params1" and true as "params2".
 */
package com.zennevex.agent.ui.module.houseprofile.matchclient.items

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.caltarix.extension.setTextResource
import com.caltarix.extension.startActivity
import com.zennevex.agent.R
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.ui.module.unitmatchclient.UnitMatchClientActivity

class FooterItemHolder : MultiTypeAdapter.ViewBinder<FooterItemModel>() {
    override fun getLayoutId(): Int = R.layout.item_detail_footer

    override fun bind(recyclerAdapter: MultiTypeAdapter<FooterItemModel>, holder: MultiTypeAdapter.ItemViewHolder, data: FooterItemModel) {
        holder.findView<TextView>(R.id.tv_content)?.setTextResource(R.string.all_match_client_format, data.count)
        // A new listener is set on each bind, so a recycled footer view always launches with the
        // model it currently shows.
        holder.itemView.setOnClickListener(FooterClickListener(data))
    }

    private class FooterClickListener(private val data: FooterItemModel) : View.OnClickListener {
        override fun onClick(v: View) {
            val context = v.context
            context.startActivity<UnitMatchClientActivity>("params1" to data.unit, "params2" to true)
            if (context is Activity) {
            }
        }
    }
}
