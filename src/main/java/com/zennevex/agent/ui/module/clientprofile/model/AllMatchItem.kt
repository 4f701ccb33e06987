/*
 * Shows the item's title and makes the whole row open ClientMatchUnitActivity for the item's
 * customer.
 */
package com.zennevex.agent.ui.module.clientprofile.model

import com.caltarix.extension.startActivity
import com.zennevex.agent.R
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.ui.module.clientmatchunit.ClientMatchUnitActivity
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.item_client_all_unit.view.*

/**
 * 类型：查看更多建立
 */
class AllMatchItem : MultiTypeAdapter.ViewBinder<AllUnitItem>() {

    override fun getLayoutId(): Int = R.layout.item_client_all_unit

    override fun bind(recyclerAdapter: MultiTypeAdapter<AllUnitItem>, holder: MultiTypeAdapter.ItemViewHolder, data: AllUnitItem) {
        with(holder.itemView) {
            tv_info?.apply {
                text = data.title
            }
            // This listener is set anew on each bind, replacing the one from a recycled view. A
            // tap logs a timestamp, then starts the activity with the customer under "params1",
            // but only when customer is non-null.
            holder.itemView.setOnClickListener { view ->
              Logger.d("click全部匹配-->"+System.currentTimeMillis())
                data.customer?.let { view.context.startActivity<ClientMatchUnitActivity>("params1" to it) }
            }
        }
    }
}
