/*
 * Wraps a customer and its ClientType value as a list item. Its layout is item_client_detail at
 * every position, and ClientDetailItem binds it.
 */
package com.zennevex.agent.ui.module.clientprofile.model

import com.zennevex.agent.R
import com.zennevex.agent.bean.ClientType
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import io.swagger.client.model.CustomerInfo

/**
 * Description:  客户详情
 */
class ClientDetailData(val customer: CustomerInfo, @ClientType val clientType: Int) : MultiTypeAdapter.ItemLayoutProvider{
    override fun getItemLayout(position: Int): Int {
        return R.layout.item_client_detail
    }
}
