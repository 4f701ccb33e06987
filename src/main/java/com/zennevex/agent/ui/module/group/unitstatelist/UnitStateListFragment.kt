package com.zennevex.agent.ui.module.group.unitstatelist

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.zennevex.agent.R
import com.zennevex.agent.bean.Unit
import com.zennevex.agent.event.Observer
import com.zennevex.agent.manager.EventBusHelper
import com.zennevex.agent.manager.SessionManager
import com.zennevex.agent.ui.base.activity.BaseMvpFragment
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.ui.base.mvp.Mvp
import com.zennevex.agent.ui.module.groupactivity.event.GroupDataLoadedEvent
import com.zennevex.agent.ui.module.group.houseitem.GroupBaseItem
import com.zennevex.agent.ui.module.group.houseitem.GroupHouseItem
import com.zennevex.agent.ui.widget.LoadMoreScrollListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A group's units of one kind (sale, rent, other), read from the synced local store page by page.
 * The group id comes in the "params1" argument.
 */
abstract class UnitStateListFragment : BaseMvpFragment<Mvp.Presenter>(), UnitStateContract.UnitStateView, Observer {

    /** The help page for this kind of unit. */
    abstract fun getFilterType(): String

    private val statePresenter get() = presenter as UnitStateContract.UnitStatePresenter

    private val mAdapter: MultiTypeAdapter<GroupBaseItem> by lazy {
        MultiTypeAdapter.Builder<GroupBaseItem>()
                .addBinder(GroupHouseItem(if (getFilterType().endsWith("rent")) 1 else 0,
                        group = SessionManager.getAgent().groups?.firstOrNull { it.groupId == getGroupId() }))
                .build()
    }

    private val mLoadMoreListener by lazy {
        LoadMoreScrollListener { statePresenter.loadUnits(false, statePresenter.getFilterConditions()) }
    }

    override fun getLayoutId(): Int = R.layout.fragment_unit_state_list

    override fun onCreate(savedInstanceState: Bundle?) {
        EventBusHelper.register(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    /** The group's units are read again once GroupActivity's sync has stored them. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataLoadComplete(event: GroupDataLoadedEvent) {
        presenter.onStart()
    }

    override fun initView() {
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
            addOnScrollListener(mLoadMoreListener)
        }
    }

    override fun showUnitList(isRefresh: Boolean, list: List<GroupBaseItem>) {
        if (isRefresh) mAdapter.items.clear()
        mAdapter.items.addAll(list)
        mAdapter.notifyDataSetChanged()
        // A full page means there may be more to load.
        mLoadMoreListener.setLoadMoreEnabled(list.size >= PAGE_SIZE)
    }

    override fun showUnitDetail(unit: Unit, itemPosition: Int) {
        mAdapter.notifyItemChanged(itemPosition)
    }

    override fun getGroupId(): String? = arguments?.getString("params1")

    override fun getPosition(): Int = mAdapter.items.size

    companion object {
        private const val PAGE_SIZE = 20
    }
}
