/*
 * Binds a label row: the left text comes from the item's position value. When a label exists, a
 * right-hand link opens ClientMatchUnitActivity for the item's customer.
 */
package com.zennevex.agent.ui.module.clientprofile.model

import com.caltarix.extension.makeGone
import com.caltarix.extension.show
import com.caltarix.extension.startActivity
import com.zennevex.agent.R
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.ui.module.clientmatchunit.ClientMatchUnitActivity
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.item_client_detail_label.view.*

/**
 * 类型：客户标签相关
 */
class ClientDetailLabelItem : MultiTypeAdapter.ViewBinder<DetailLabelItem>() {

    override fun getLayoutId(): Int = R.layout.item_client_detail_label

    override fun bind(recyclerAdapter: MultiTypeAdapter<DetailLabelItem>, holder: MultiTypeAdapter.ItemViewHolder, data: DetailLabelItem) {
        with(holder.itemView) {
            tv_label?.apply {
                setText(data.position)
            }
            tv_right?.apply {
                text = data.label
                // Only a null label hides the link; an empty string still shows it. The listener
                // stays set while the link is hidden, but a gone view takes no taps. With a null
                // customer, a tap only logs.
                if(data.label == null){
                    makeGone()
                }else{
                    show()
                }
                setOnClickListener { view ->
                    Logger.d("click全部匹配-->"+System.currentTimeMillis())
                    data.customer?.let { view.context.startActivity<ClientMatchUnitActivity>("params1" to it) }
                }

            }
        }
    }


}
