/*
 * Binds a single-message row. The NoDataModel's tip text goes into tv_info of
 * item_client_module_no_data, and the row gets no click handling.
 */
package com.zennevex.agent.ui.module.clientprofile.model

import android.widget.TextView
import com.zennevex.agent.R
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter

class NoDataItem : MultiTypeAdapter.ViewBinder<NoDataModel>() {

    override fun getLayoutId(): Int {
        return R.layout.item_client_module_no_data
    }

    override fun bind(recyclerAdapter: MultiTypeAdapter<NoDataModel>,
                      holder: MultiTypeAdapter.ItemViewHolder, data: NoDataModel) {
        holder.findView<TextView>(R.id.tv_info)?.let {
            it.text = data.tip
        }
    }
}
