/*
 * Binds a TooMuchUnitLayout row to a fixed layout. bind does nothing, so the row shows only the
 * layout's static content.
 */
package com.zennevex.agent.ui.module.clientmatchunit.adapter

import com.zennevex.agent.R
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter

class TooMuchUnitItem : MultiTypeAdapter.ViewBinder<TooMuchUnitLayout>() {
    override fun getLayoutId(): Int = R.layout.item_client_match_group_unit_too_much;

    override fun bind(recyclerAdapter: MultiTypeAdapter<TooMuchUnitLayout>, holder: MultiTypeAdapter.ItemViewHolder, data: TooMuchUnitLayout) {

    }
}
