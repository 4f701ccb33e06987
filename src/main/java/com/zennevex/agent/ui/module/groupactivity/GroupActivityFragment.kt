/*
 * Shows a group's activity feed in a RecyclerView, with a billboard item at the top and time
 * headers drawn by an item decoration. The fragment is on the event bus from onCreate to
 * onDestroy, and it starts the presenter only when a GroupDataLoadedEvent arrives. Pull-to-refresh
 * posts a GroupActivityRefreshEvent and rebuilds the header decoration. Scrolling to the end asks
 * the presenter for the next page, and getLastId supplies the nextId cursor that showData stored
 * from the last GroupFeeds. showFeeds either resets the list or appends to it, and PairPayload
 * events update the billboard's rank and index.
 */
package com.zennevex.agent.ui.module.groupactivity

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import com.ajguan.library.EasyRefreshLayout
import com.zennevex.agent.R
import com.zennevex.agent.event.Observer
import com.zennevex.agent.event.PairPayload
import com.zennevex.agent.manager.EventBusHelper
import com.zennevex.agent.manager.SessionManager
import com.zennevex.agent.model.GroupUnitCountModel
import com.zennevex.agent.ui.base.activity.BaseActivity
import com.zennevex.agent.ui.base.activity.BaseMvpFragment
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.ui.module.groupactivity.event.GroupFeedsEvent
import com.zennevex.agent.ui.module.groupactivity.event.GroupActivityRefreshEvent
import com.zennevex.agent.ui.module.groupactivity.event.GroupDataLoadedEvent
import com.zennevex.agent.ui.module.groupactivity.model.BillboardItemBinder
import com.zennevex.agent.ui.module.groupactivity.model.ClientUpdateItemBinder
import com.zennevex.agent.ui.module.groupactivity.model.GroupBillboardItem
import com.zennevex.agent.ui.module.groupactivity.model.GroupFeedDecorator
import com.zennevex.agent.ui.module.groupactivity.model.GroupHouseItem
import com.zennevex.agent.ui.module.groupactivity.model.GroupUpdateItem
import com.zennevex.agent.ui.widget.LoadMoreScrollListener
import com.zennevex.agent.ui.widget.timeheader.TimeHeaderDecoration
import com.orhanobut.logger.Logger
import io.swagger.client.model.Agent
import io.swagger.client.model.Group
import io.swagger.client.model.GroupFeeds
import kotlinx.android.synthetic.main.fragment_group_activity.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 作业小组动态
 */
class GroupActivityFragment : BaseMvpFragment<GroupActivityContract.GroupActivityPresenter>(), EasyRefreshLayout.EasyEvent, Observer,
        GroupActivityContract.GroupActivityView {

    /**
     * Assigned in initView and replaced on each refresh; the old decoration is removed first so
     * only one set of headers is drawn.
     */
    private lateinit var decoration: RecyclerView.ItemDecoration
    /**
     * Cursor for the next page, taken from the last GroupFeeds; null means no page follows.
     */
    private var nextId: String? = null
    private val mDataManager: GroupUnitCountModel = GroupUnitCountModel()
    // 配置adapter
    private val mAdapter: MultiTypeAdapter<GroupFeedDecorator> by lazy {
        // Built lazily because the binders need group, which in turn needs the fragment arguments
        // and the session agent.
        MultiTypeAdapter.Builder<GroupFeedDecorator>()
                .addBinder(GroupUpdateItem(group))
                .addBinder(GroupHouseItem(group))
                .addBinder(BillboardItemBinder())
                .addBinder(ClientUpdateItemBinder())
                .build()
    }

    private val group: Group by lazy {
        // first throws NoSuchElementException if the agent has no group with this id.
        agent.groups.first { it.groupId == groupId }
    }

    private val agent: Agent by lazy {
        SessionManager.getAgent()
    }

    // 加载更多
    private val mLoadMoreListener: LoadMoreScrollListener by lazy {
        // Requests a non-refresh page, for which getLastId returns the stored nextId.
        LoadMoreScrollListener {
            presenter.onFeedsRequested(false)
        }
    }

    override fun createPresenter(): GroupActivityContract.GroupActivityPresenter {
        return GroupFeedsPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        EventBusHelper.register(this)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_group_activity
    }

    override fun initView() {
        // 初始化Adapter
        recyclerView.adapter = mAdapter
        decoration = createItemDecoration()
        recyclerView.addItemDecoration(decoration)
        recyclerView.addOnScrollListener(mLoadMoreListener)
        refreshLayout.addEasyEvent(this)
        // The layout's own load-more stays off because paging is handled by mLoadMoreListener;
        // that is why onLoadMore is empty.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setScrollToRefreshDuration(500)
    }

    private fun createItemDecoration(): RecyclerView.ItemDecoration {
        // The headers are computed from the adapter's item list using the date pattern "ddM月".
        return TimeHeaderDecoration("ddM月",
                mAdapter.items,
                LARGE_TEXT_SIZE,
                SMALL_TEXT_SIZE,
                ContextCompat.getColor(context, R.color.color_BF000000),
                ContextCompat.getColor(context, R.color.line_light_gray))
    }

    /**
     * Paging may have been switched off when the last page came in, so a refresh turns it back on.
     * The refresh itself is only announced on the event bus; the presenter is not called here.
     */
    override fun onRefreshing() {
        // 刷新时打开加载更多
        mLoadMoreListener.setLoadMoreEnabled(true)
        // 下拉刷新
        EventBusHelper.post(GroupActivityRefreshEvent())

        recyclerView.removeItemDecoration(decoration)
        decoration = createItemDecoration()
        recyclerView.addItemDecoration(decoration)
    }

    override fun onLoadMore() {
    }

    override fun initData() {
    }

    /**
     * Runs on the main thread and restarts the presenter each time a GroupDataLoadedEvent is
     * posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataLoadComplete(event: GroupDataLoadedEvent) {
        Logger.d("${javaClass.simpleName}开始读取数据库数据")
        presenter.onStart()
    }

    override fun onDestroy() {
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getGroupId(): String {
        // Reads the group id from the "params1" argument, so the arguments must be set before this
        // is called.
        return arguments.getString("params1")
    }

    override fun getLastId(refresh: Boolean): String? {
        // A refresh returns a null cursor so that loading begins at the first page.
        return if (refresh) null else {
            nextId
        }
    }

    override fun <D> showData(data: D) {
        // Data of any other type is ignored. A null nextid switches off load-more until the next
        // refresh.
        if (data is GroupFeeds) {
            if (data.nextid == null) {
                // 没有更多设置加载开关
                mLoadMoreListener.setLoadMoreEnabled(false)
            }
            nextId = data.nextid
        }
    }

    /**
     * Has no thread mode, so EventBus's default POSTING mode applies and this runs on the thread
     * that posted the event.
     */
    @Subscribe
    fun refreshBillboard(event: PairPayload) {
        if (isAdded && !isDetached) {
            // Only the first billboard item is updated, using width as the rank and height as the
            // index. If the list has no billboard item, nothing changes.
            val item = mAdapter.items.firstOrNull { it is GroupBillboardItem }
            if (item != null) {
                val groupItem = item as GroupBillboardItem
                groupItem.setRank(event.width)
                groupItem.setIndex(event.height)
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * On clear, the list is rebuilt with a new billboard item (rank 0, index 0) at position 0,
     * followed by the feeds. Otherwise the feeds are appended, so with 21 items already shown and
     * 10 new ones this notifies an insert of 10 items at 21.
     */
    override fun showFeeds(clear: Boolean, data: List<GroupFeedDecorator>) {
        mDataManager.countUnitsByGroup(0, groupId)
        if (clear) {
            // stop refresh
            refreshLayout.refreshComplete()
            // clear data
            mAdapter.items.clear()
            //排行看房
            val group = SessionManager.getAgent().groups.first { it.groupId == groupId }
            val groupBillboardItem = GroupBillboardItem(group, 0, 0)
            mAdapter.items.add(groupBillboardItem)
        }
        val prevSize = mAdapter.items.size
        mAdapter.items.addAll(data)
        // reset data
        if (clear) {
            // Posted only after a full reset, never after an appended page.
            EventBusHelper.post(GroupFeedsEvent())
            mAdapter.notifyDataSetChanged()
        } else {
            mAdapter.notifyItemRangeInserted(prevSize, data.size)
        }
    }

    override fun showLoading(resId:Int) {
        (activity as? BaseActivity)?.showLoading(resId)
    }

    override fun hideLoading() {
        (activity as? BaseActivity)?.hideLoading()
    }

    companion object {
        private val LARGE_TEXT_SIZE = 16.0F
        private val SMALL_TEXT_SIZE = 11.0F
    }
}
