/*
 * Shows the empty-state layout of the client profile; there is nothing to bind, so the EmptyItem
 * is never read.
 */
package com.zennevex.agent.ui.module.clientprofile.model

import com.zennevex.agent.R
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter

/**
 * Description:  客户详情 空白页
 */
class EmptyProfileItem : MultiTypeAdapter.ViewBinder<EmptyItem>() {

    override fun getLayoutId(): Int = R.layout.item_client_profile_empty

    override fun bind(recyclerAdapter: MultiTypeAdapter<EmptyItem>, holder: MultiTypeAdapter.ItemViewHolder, data: EmptyItem) {
    }
}
