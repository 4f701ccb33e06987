/*
 * Shows a house's matched clients as a list, followed by a footer that opens the full match list.
 * The Unit and UnitExtInfo are read lazily from the arguments under "params1" and "params2", so
 * they must be present by the time initView runs. initView fills the adapter from the extra info,
 * then appends the footer, and only then attaches the adapter to the recycler view.
 */
package com.zennevex.agent.ui.module.houseprofile.matchclient

import com.caltarix.extension.makeGone
import com.caltarix.extension.show
import com.zennevex.agent.R
import com.zennevex.agent.bean.Unit
import com.zennevex.agent.ui.base.activity.BaseFragment
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.ui.module.clientmanager.model.ClientItemData
import com.zennevex.agent.ui.module.clientmanager.model.ClientManagerItem
import com.zennevex.agent.ui.module.houseprofile.matchclient.items.EmptyItemBinder
import com.zennevex.agent.ui.module.houseprofile.matchclient.items.EmptyItemHolder
import com.zennevex.agent.ui.module.houseprofile.matchclient.items.FooterItemHolder
import com.zennevex.agent.ui.module.houseprofile.matchclient.items.FooterItemModel
import io.swagger.client.model.UnitExtInfo
import kotlinx.android.synthetic.main.fragment_detail_match_client.*

/**
 * 房源对应的匹配客户
 */

class DetailMatchClientFragment : BaseFragment() {

    private val mAdapter: MultiTypeAdapter<MultiTypeAdapter.ItemLayoutProvider> by lazy {
        MultiTypeAdapter.Builder<MultiTypeAdapter.ItemLayoutProvider>()
                .addBinder(ClientManagerItem(false))
                .build()
                .setEmptyView(EmptyItemHolder(), EmptyItemBinder())
    }

    private val mUnit: Unit by lazy {
        arguments.getSerializable("params1") as Unit
    }

    private val mExtInfo: UnitExtInfo by lazy {
        arguments.getSerializable("params2") as UnitExtInfo
    }

    override fun getLayoutId(): Int = R.layout.fragment_detail_match_client

    override fun initView() {
        val customerMatchList = mExtInfo.customerMatchs
        // Rows are added only when the count is positive and the list is non-null. The footer
        // below shows customerMatchCount, not the list size, so a count of 12 with 3 listed
        // customers gives 3 rows and a footer reading 12.
        if (mExtInfo.customerMatchCount > 0 && customerMatchList != null) {
            divider.show()
            mAdapter.items.addAll(customerMatchList.map { ClientItemData(customer = it) })
        } else {
            divider.makeGone()
        }
        val count = mExtInfo.customerMatchCount
        mAdapter.addFooter(FooterItemHolder(), FooterItemModel(count = count, unit = mUnit))
        // Turning off nested scrolling keeps the RecyclerView from taking part in nested scrolling
        // with its parent.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = mAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
