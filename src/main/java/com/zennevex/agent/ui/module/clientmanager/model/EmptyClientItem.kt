/*
 * Binds the empty-state row of the client list; tapping it opens the add-client screen through
 * Navigator.
 */
package com.zennevex.agent.ui.module.clientmanager.model

import android.view.View
import com.zennevex.agent.R
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.utils.Navigator

class EmptyClientItem : MultiTypeAdapter.ViewBinder<ClientEmptyLayout>() {

    override fun getLayoutId(): Int {
        return R.layout.item_client_empty
    }

    override fun bind(
        recyclerAdapter: MultiTypeAdapter<ClientEmptyLayout>,
        holder: MultiTypeAdapter.ItemViewHolder,
        data: ClientEmptyLayout
    ) {
        holder.itemView.setOnClickListener(EmptyClickListener)
    }

    /**
     * One stateless listener object is reused by every empty row, and it needs a non-null clicked
     * view to get its context.
     */
    private object EmptyClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            Navigator.openAddClient(v!!.context)
        }

    }

}
