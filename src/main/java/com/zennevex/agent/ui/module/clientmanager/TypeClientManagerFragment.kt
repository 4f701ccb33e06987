package com.zennevex.agent.ui.module.clientmanager

import android.os.Bundle
import com.ajguan.library.EasyRefreshLayout
import com.caltarix.extension.makeGone
import com.caltarix.extension.show
import com.zennevex.agent.R
import com.zennevex.agent.bean.HomeUnitFilterBean
import com.zennevex.agent.event.BackPayload
import com.zennevex.agent.event.Observer
import com.zennevex.agent.event.PagePayload
import com.zennevex.agent.event.ReportPayload
import com.zennevex.agent.event.SavePayload
import com.zennevex.agent.event.UpgradePayload
import com.zennevex.agent.manager.EventBusHelper
import com.zennevex.agent.manager.SessionManager
import com.zennevex.agent.ui.base.activity.BaseMvpFragment
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.ui.module.clientmanager.model.ClientEmptyLayout
import com.zennevex.agent.ui.module.clientmanager.model.ClientItemData
import com.zennevex.agent.ui.module.clientmanager.model.ClientManagerItem
import com.zennevex.agent.ui.module.clientmanager.model.EmptyClientItem
import com.zennevex.agent.ui.module.screening.ScreeningDialog
import com.zennevex.agent.ui.widget.ClientSearchTitleBar
import com.zennevex.agent.ui.widget.LoadMoreScrollListener
import com.zennevex.agent.utils.click.ClickGuard
import com.zennevex.agent.utils.ClipboardHelper
import com.zennevex.agent.utils.DialogUtils
import com.zennevex.agent.widget.HomeFilterTitlebar
import io.swagger.client.model.CustomerList
import kotlinx.android.synthetic.main.fragment_type_client_manager.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的客户ModelFragment
 */

abstract class TypeClientManagerFragment : BaseMvpFragment<ClientManagerContract.Presenter>(),
        EasyRefreshLayout.EasyEvent, Observer, ClientManagerContract.View2, ScreeningDialog.ScreeningCallback,
        ClientSearchTitleBar.SearchTitleBarListener, HomeFilterTitlebar.OnHomeFilterListener {

    // 默认排序方式
    private val DEFAULT_SORT by lazy { getString(R.string.client_default_sort_type) }

    // 客户列表项，子类可重写
    protected open fun createClientItem(): ClientManagerItem {
        return ClientManagerItem(false)
    }

    // 客户列表适配器
    private val mAdapter: MultiTypeAdapter<MultiTypeAdapter.ItemLayoutProvider> by lazy {
        MultiTypeAdapter.Builder<MultiTypeAdapter.ItemLayoutProvider>()
                .addBinder(createClientItem())
                .build().setEmptyView(
                        EmptyClientItem(),
                        ClientEmptyLayout()
                )
    }
    // 列表滚动监听
    private val mLoadMoreListener by lazy { LoadMoreScrollListener { presenter.onLoad(false, filters) } }
    // 客户列表筛选条件
    private val filters = linkedMapOf<String, ArrayList<String>>()
    /**
     * This is the paging cursor from the latest response. It is null when no page follows.
     */
    private var nextId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
        ClipboardHelper.startPhoneWatch(activity)
    }
    override fun onDestroy() {
        // This unregisters from the event bus before the fragment is torn down. The phone watch
        // stopped here is the one started in onCreate.
        EventBusHelper.unregister(this)
        super.onDestroy()
        ClipboardHelper.stopPhoneWatch()
    }

    override fun getLayoutId(): Int = R.layout.fragment_type_client_manager

    override fun onResume() {
        super.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This can run before the fragment is attached. The context check keeps initData from
        // running without one.
        if (isVisibleToUser && context != null && SessionManager.isLoggedIn()) {
            initData()
        }
    }

    // 参数为 true 时返回 null，否则返回分页的 nextId
    override fun getEmptyText(isMyClients: Boolean): String?{
            return  if (isMyClients) null else nextId
    }

    override fun initView() {
        recyclerView.apply {
            adapter = mAdapter
            addOnScrollListener(mLoadMoreListener)
        }
        hstb_searchBar.let {
            it.setOnSearchTitleBarListener(this@TypeClientManagerFragment)
            it.setQuery(presenter.searchKeyword)
        }
        hftb_filterBar.let {
            it.setOnHomeFilterListener(this@TypeClientManagerFragment)
        }

        refreshLayout.apply {
            // Pull-to-refresh is enabled only for a logged-in agent member.
            val agentMember = SessionManager.isLoggedIn()&&SessionManager.isCurrentAgentMember()
            this.setEnablePullToRefresh(agentMember)
            this.addEasyEvent(this@TypeClientManagerFragment)
            setEnableLoadMore(false)
            setScrollToRefreshDuration(500)
        }
        // 未登录或不是经纪人会员时显示空状态
        if (SessionManager.isLoggedIn()) {
            if ( !SessionManager.isCurrentAgentMember()){
                showEmptyState(2)
            }
        } else {
            showEmptyState(1)
        }
        // 网络不可用时，不显示搜索条和筛选条
        val isNetWorkAvailable = DialogUtils.checkNetworkAndTip(activity)
        if (!isNetWorkAvailable) {
            hideSearchBars()
        }
    }

    override fun initData() {
        if (SessionManager.isLoggedIn()) {
            val map = presenter.filters
            presenter.searchKeyword?.let {
                if ((it.isNotEmpty()))
                    map.put("searchKey", arrayListOf(it))
            }
            // The presenter's filters are merged into the local map, and keys not in the presenter
            // map stay.
            filters.putAll(map)
            presenter.onLoad(true, map)
            // 刷新数据
            updateFilterBar(map)
        }
    }

    // 用户登录成功时回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: UpgradePayload) {
        refreshLayout.setEnablePullToRefresh(true)
        if (SessionManager.isCurrentAgentMember()) {
            showListState()
            presenter.onStart()
        } else {
            showEmptyState(2)
        }
    }

    // 用户登出的时候的回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: SavePayload) {
        try {
            filters.clear()
            refreshLayout?.setEnablePullToRefresh(false)
            showEmptyState(1)
        } catch (e: Exception) {
        }
    }

    /**
     * 显示空状态的view
     * type: 1 未登录，2 不是经纪人会员，3 没有客户，其他为筛选无结果
     */
    fun showEmptyState(type: Int) {
        makeGone(view_mask)
        makeGone(recyclerView)
        show(tel_client_empty)
        tel_client_empty.apply {
            setType(type)
            setData(mapOf("params2" to "${presenter.clientType}"))
            if (type == 1) {
                hideSearchBars()
                tel_client_empty.setDescription(getString(R.string.label_client_empty_tip))
                tel_client_empty.setNavigatorText(getString(R.string.btn_navigator_login))
            } else if (type == 2) {
                tel_client_empty.setDescription(getString(R.string.label_client_empty_tip))
                tel_client_empty.setNavigatorText("")
            } else if (type == 3) {
                tel_client_empty.setDescription(getString(R.string.label_client_empty_tip))
                tel_client_empty.setNavigatorText("")

            } else {
                tel_client_empty.setDescription(getString(R.string.label_client_search_empty_tip))
                tel_client_empty.setNavigatorText("")
            }
        }
    }

    // 隐藏搜索条
    private fun hideSearchBars() {
        makeGone(hstb_searchBar)
        makeGone(hftb_filterBar)
    }

    fun showListState() {
        makeGone(view_mask)
        show(recyclerView)
        show(hstb_searchBar)
        if (hftb_filterBar.getDataSize() > 0) {
            show(hftb_filterBar)
        } else {
            makeGone(hftb_filterBar)
        }
        makeGone(tel_client_empty)
    }

    override fun onClose() {
        // Closing the filter bar clears every filter except the typed search keyword, so the query
        // survives; a key holding null is stored back as an empty list.
        if (filters.containsKey("searchKey")) {
            val searchKey = filters["searchKey"]
            filters.clear()
            filters["searchKey"] = searchKey ?: arrayListOf()
        } else {
            filters.clear()
        }
        updateFilterBar(filters)
        presenter.onLoad(true, filters)

    }

    // 选中过滤条件
    override fun onFilterSelected(bean: HomeUnitFilterBean?) {
        bean?.let {
            // Only values of keys already present are removed. When the last value of a key goes,
            // the key is dropped, so filters.size counts only non-empty entries.
            if (!filters.containsKey(it.key)) {
                return@let
            }
            filters[it.key]?.let { list ->
                if (list.contains(it.value)) {
                    list.remove(it.value)
                    if (list.isEmpty()) {
                        filters.remove(it.key)
                    } else {
                        filters.put(it.key, list)
                    }
                }
            }
        }

        presenter.onLoad(true, filters)
        updateFilterBar(filters)
    }

    // 搜索栏输入词有改变 调用接口
    override fun onQueryChanged(text: String?) {
        // The keyword is lowercased and stored as a one-element list under "searchKey". A null or
        // empty text removes that key and sends null to the presenter, never an empty string.
        var finalText = text?.toLowerCase()
        if (finalText != null && finalText.isNotEmpty()) {
            filters["searchKey"] = arrayListOf(finalText)
        } else {
            if (filters.containsKey("searchKey")) {
                filters.remove("searchKey")
            }
            finalText = null
        }
        presenter.onKeywordChanged(finalText)
        presenter.onLoad(true, filters)
    }


    // 筛选事件
    override fun onFilterClick() {
        // Repeated fast clicks are ignored so the screening dialog is not stacked.
        if (ClickGuard.isThrottled(12)) return
        var purposeLabel = ""

        val bundle = Bundle().apply {
            putString("params1", presenter.screeningJson)
            // "params2" holds the filter JSON when no filter is set, otherwise the filter map.
            if (filters.isEmpty()) {
                putSerializable("params2", presenter.screeningJson)
            } else {
                putSerializable("params2", filters)
            }
            // Client type 0 is buy, 1 is rent and 2 is data client; any other type sends an empty
            // label.
            purposeLabel = when (presenter.clientType) {
                0 -> getString(R.string.purpose_buy)
                1 -> getString(R.string.purpose_rent)
                2 -> getString(R.string.data_client)
                else -> ""
            }
            putString("params3", purposeLabel)
        }
        val screeningDialog = ScreeningDialog().apply { setArguments(bundle) }
        screeningDialog.show(childFragmentManager, "clientscreening")
    }

    // 筛选 结果回调
    override fun onScreeningResult(results: LinkedHashMap<String, ArrayList<String>>) {
        filters.putAll(results)
        // 获取我的客户
        presenter.onLoad(true, filters)
        // 刷新数据
        updateFilterBar(results)
    }

    override fun onScreeningDismiss() {
    }

    override fun onRefreshing() {
        // This reloads from the first page with the current filters.
        presenter.onLoad(true, filters)
    }

    override fun onLoadMore() {}


    // 刷新筛选条
    fun updateFilterBar(map: LinkedHashMap<String, ArrayList<String>>?) {
        val filterBeans = arrayListOf<HomeUnitFilterBean>()
        //如果默认的排序 不进行显示
        if (map != null && map.size > 0) {
            // The default sort is removed from the map passed in, not from a copy, so it shows no
            // chip and is not kept as a filter.
            val sortValues = map?.get("sortType")
            val sortType = sortValues?.get(0)
            if (DEFAULT_SORT == sortType) {
                map.remove("sortType")
            }
            for (item in map.entries) {
                // The search keyword gets no chip here because the search bar already shows it.
                if (item.key.equals("searchKey").not()) {

                    item.value.forEach {
                        filterBeans.add(HomeUnitFilterBean(item.key, it))
                    }
                }
            }
            // 更新筛选条件
            hftb_filterBar.setData(filterBeans)
            if (filterBeans.isNotEmpty()) {
                hftb_filterBar.show()
            } else {
                hftb_filterBar.hide()
            }
        } else {
            hftb_filterBar.setData(filterBeans)
            hftb_filterBar.hide()
        }
    }


    // 显示loading
    override fun showLoading(type: Int) {
        // The loading mask replaces the list only while it has no rows, so loading a further page
        // keeps the shown rows visible.
        if (mAdapter.items.size <= 0) {
            show(view_mask)
            makeGone(recyclerView)
            makeGone(tel_client_empty)
        }
    }

    // 隐藏loading
    override fun hideLoading() {
        makeGone(view_mask)
        show(recyclerView)
    }


    override fun showCustomers(isRefresh: Boolean, customers: CustomerList) {
        if (isRefresh) {
            refreshLayout.refreshComplete()
        }

        if (SessionManager.isLoggedIn()) {
            nextId = customers.nextid
            if (isRefresh) {
                // Load more is enabled only when the server returned a nextid, and this is checked
                // on a refresh only.
                mLoadMoreListener.setLoadMoreEnabled(customers.nextid != null)
                mAdapter.items.clear()
            }
            // The start index is taken before addAll. With 20 rows and 10 new ones, rows 20 to 29
            // are reported as inserted.
            val lastItemPosition = mAdapter.items.size
            mAdapter.items.addAll(customers.list.map {
                ClientItemData(it)
            })


            if (isRefresh) {
                mAdapter.notifyDataSetChanged()
            } else {
                mAdapter.notifyItemRangeInserted(lastItemPosition, customers.list.size)
            }
            if (mAdapter.items.isEmpty()) {
                // With filters active, an empty list shows the no-search-result state (4); with
                // none, it shows the no-client state (3).
                if (filters.size > 0) {
                    showEmptyState(4)
                } else {
                    showEmptyState(3)
                }

            } else {
                showListState()
                show(hstb_searchBar)
            }
        } else {
            showEmptyState(1)
        }
        // The row count for this client type is recorded after every load, including empty and
        // logged-out results.
        ClipboardHelper.putValue(presenter.clientType, mAdapter.items.size)
        val clipMode = ClipboardHelper.getClipMode()
        EventBusHelper.post(PagePayload(clipMode))
    }

    // 删除客户后刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteClient(event: BackPayload) {
        // After a delete, the list reloads from the first page with the saved filters.
        initData()
    }

    // 跟进完成回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun writeFollowUpComplete(event: ReportPayload) {
        initData()
    }

}
