/*
 * Shows the customers matched to one unit, with that unit as a fixed header and pages of customers
 * below it. Pull-to-refresh and the scroll listener both call the presenter's setRefreshing, with
 * true or false. The presenter then reads the keyword, cursor and group flag back from this view
 * and hands each page to showCustomers. groupId holds the cursor between pages. While the activity
 * is alive it also listens on the event bus so it can open a follow-up screen for a phone number
 * held by ClipboardHelper.
 */
package com.zennevex.agent.ui.module.unitmatchclient

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import com.ajguan.library.EasyRefreshLayout
import com.caltarix.extension.putExtras
import com.zennevex.agent.R
import com.zennevex.agent.activity.CommonActivity
import com.zennevex.agent.bean.Unit
import com.zennevex.agent.constant.AppConstants
import com.zennevex.agent.event.Observer
import com.zennevex.agent.event.TextPayload
import com.zennevex.agent.manager.EventBusHelper
import com.zennevex.agent.ui.base.activity.BaseMvpActivity
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.ui.module.clientmanager.model.ClientItemData
import com.zennevex.agent.ui.module.clientmanager.model.ClientManagerItem
import com.zennevex.agent.ui.module.unitmatchclient.model.EmptyUnitDelegate
import com.zennevex.agent.ui.module.unitmatchclient.model.ShareUnitDelegate
import com.zennevex.agent.ui.module.unitmatchclient.model.UnitItem
import com.zennevex.agent.ui.module.unitmatchclient.model.UnitMatchEmptyBinder
import com.zennevex.agent.ui.widget.LoadMoreScrollListener
import com.zennevex.agent.utils.ClipboardHelper
import com.zennevex.agent.widget.UnitShareDialog

import io.swagger.client.model.CustomerList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UnitMatchClientActivity : BaseMvpActivity<UnitMatchClientContract.Presenter>(), EasyRefreshLayout.EasyEvent, Observer, UnitMatchClientContract.View2 {

    /**
     * Read from the "params1" extra on first use; its _id is the keyword the presenter filters by.
     */
    private val mUnit: Unit by lazy { intent.getSerializableExtra("params1") as Unit }
    /**
     * Defaults to false when "params2" is absent; it is returned through isLoadMore and reaches
     * the model as its isGroup argument.
     */
    private val mIsGroup: Boolean by lazy { intent.getBooleanExtra("params2", false) }

    /**
     * Registers client rows and the empty-state delegate, then adds a header built from mUnit.
     */
    private val mAdapter by lazy {
        MultiTypeAdapter.Builder<MultiTypeAdapter.ItemLayoutProvider>()
                .addBinder(ClientManagerItem(false))
                .addBinder(EmptyUnitDelegate())
                .build()
                .addHeader(ShareUnitDelegate(), UnitItem(mUnit))
    }
    /**
     * Scroll-triggered paging calls setRefreshing(false), so the presenter sends groupId as the
     * cursor.
     */
    private val mLoadMoreListener by lazy { LoadMoreScrollListener(loadMore = { (presenter as UnitMatchClientContract.Presenter).setRefreshing(false) }) }

    /**
     * Holds nextid from the last response; null before the first page and after the last one.
     */
    private var groupId: String? = null

    override fun createPresenter(): UnitMatchClientContract.Presenter = UnitMatchPresenterImpl(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so OutGoingCallEvent only fires for a live
        // activity.
        EventBusHelper.register(this@UnitMatchClientActivity)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this@UnitMatchClientActivity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OutGoingCallEvent(event: TextPayload) {
        // The event payload is not read; it only acts when the activity is not finishing and a
        // phone number is stored in ClipboardHelper.
        if (!isFinishing && !TextUtils.isEmpty(ClipboardHelper.getClipPhone())) {
            val intent = Intent(this, CommonActivity::class.java)
            putExtras(intent, "params1" to AppConstants.CLIENT_WRITE_FOLLOW_UP_TAG,
                    "params2" to ClipboardHelper.getClipPhone(),
                    "params3" to "已打电话：",
                    bundle = null)
            startActivity(intent)
            // Clearing both values stops a later event from reopening the follow-up screen for the
            // same number.
            ClipboardHelper.setClipPhone("")
            ClipboardHelper.setClipText("")
        }
    }

    override fun getLayoutId() = R.layout.activity_unit_match_client

    override fun initViews() {
        findViewById<TextView>(R.id.tv_title).setText(R.string.client_match)
        findViewById<ImageButton>(R.id.ib_back).setOnClickListener { onBackPressed() }

        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(mLoadMoreListener)

        findViewById<EasyRefreshLayout>(R.id.refreshLayout).run {
            // The layout's own load-more is off because paging comes from mLoadMoreListener.
            setEnableLoadMore(false)
            setScrollToRefreshDuration(500)
            addEasyEvent(this@UnitMatchClientActivity)
        }

        findViewById<Button>(R.id.btn_share).setOnClickListener { UnitShareDialog(it.context, mUnit).show() }
    }

    // pull to refresh
    override fun onRefreshing() {
        (presenter as UnitMatchClientContract.Presenter).setRefreshing(true)
    }

    // loading more is driven by the scroll listener instead
    override fun onLoadMore() {
    }

    override fun getKeyword(): String = mUnit._id
    override fun isLoadMore() = mIsGroup

    /**
     * A refresh sends a null cursor to get the first page; after a page with nextid "x", a scroll
     * load sends "x".
     */
    override fun getCustomerTitle(refresh: Boolean) = if (refresh) null else groupId

    override fun showCustomers(refresh: Boolean, data: CustomerList) {
        // On refresh, old rows are cleared and the refresh spinner is stopped before the new page
        // is added.
        if (refresh) {
            mLoadMoreListener.setLoadMoreEnabled(true)
            findViewById<EasyRefreshLayout>(R.id.refreshLayout).refreshComplete()
            mAdapter.items.clear()
        }

        // This overrides the enable above at once, so load-more stays on only while the server
        // returns a nextid.
        mLoadMoreListener.setLoadMoreEnabled(data.nextid != null)
        groupId = data.nextid
        val list = data.list
        // A null or empty page adds one empty-state item; on a later page it is appended after
        // rows already shown.
        if (list == null || list.isEmpty()) {
            mAdapter.items.add(UnitMatchEmptyBinder())
        } else {
            mAdapter.items.run { addAll(list.map { ClientItemData(it) }) }
        }
        mAdapter.notifyDataSetChanged()
    }
}
