/*
 * Shows a house unit's follow-up records on a detail page: at most the first three in a list, a
 * footer linking to the full list once there are more than three, and a button to write a new one.
 * initView chooses which copy of the unit to read and stores it in mUnit, which every later
 * refresh reads and changes. The chosen copy is the stored one when the signed-in agent owns the
 * unit, and otherwise the one passed in the arguments. New records come back through
 * onActivityResult and are prepended. Deletions arrive as EventBus events and go through the
 * presenter to the server, then return via showFollowUp, which removes the record and posts a
 * UnitStatePayload.
 */
package com.zennevex.agent.ui.module.houseprofile.followup

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.caltarix.extension.startActivity
import com.caltarix.extension.makeGone
import com.caltarix.extension.setTextResource
import com.caltarix.extension.show
import com.zennevex.agent.R
import com.zennevex.agent.activity.CommonActivity
import com.zennevex.agent.adapter.FollowUpRecordAdapter
import com.zennevex.agent.bean.Unit
import com.zennevex.agent.constant.AppConstants
import com.zennevex.agent.dao.UnitRm
import com.zennevex.agent.event.FollowUpRecordNewPayload
import com.zennevex.agent.event.Observer
import com.zennevex.agent.event.UnitStatePayload
import com.zennevex.agent.manager.EventBusHelper
import com.zennevex.agent.manager.SessionManager
import com.zennevex.agent.manager.UnitManager
import com.zennevex.agent.ui.base.activity.BaseMvpFragment
import com.zennevex.agent.utils.Navigator
import io.swagger.client.model.FollowUpRecordNew
import io.swagger.client.model.Group
import kotlinx.android.synthetic.main.fragment_detail_followup.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.properties.Delegates

class DetailFollowUpFragment : BaseMvpFragment<FollowUpContract.Presenter>(), Observer, FollowUpContract.View2 {

    private val mAdapter: FollowUpRecordAdapter by lazy {
        FollowUpRecordAdapter(ArrayList())
    }

    override fun createPresenter(): FollowUpContract.Presenter {
        return DetailFollowUpPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_detail_followup
    }

    /**
     * The arguments must hold a Unit under params1 and a Group under params2. A missing or
     * different value fails the cast on first access.
     */
    private val mLocalUnit: Unit by lazy {
        arguments.getSerializable("params1") as Unit
    }
    private val group: Group by lazy {
        arguments.getSerializable("params2") as Group
    }
    /**
     * Set only in initView, and reading it earlier throws. refreshFollowUps and updateFooter must
     * therefore run after that assignment.
     */
    private var mUnit: Unit by Delegates.notNull()

    /**
     * Registration here pairs with unregistering in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        EventBusHelper.register(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Returns the stored UnitRm copy only when the signed-in agent owns the unit. A different
     * owner yields null, and so does any exception thrown by the lookup, which is swallowed.
     */
    private fun findAgentUnit(unit: Unit): Unit? {
        try {
            if (SessionManager.getAgentId() == unit.agentId) {
                return UnitManager.getInstance().getUnitById(UnitRm::class.java, unit.syncUnitId)
            }
        } catch (e: Exception) {
        }

        return null
    }

    override fun initView() {
        val readOnly = SessionManager.getAgentId() == mLocalUnit.agentId
        mAdapter.setReadOnly(readOnly)
        mAdapter.setShowGroups(true)
        mAdapter.setCompareUnit(mLocalUnit)
        // The stored copy is preferred for display. The arguments' unit is still the compare unit,
        // the write-screen extra and the event payload.
        val agentUnit = findAgentUnit(mLocalUnit)
        if (agentUnit != null) {
            mUnit = agentUnit
            mAdapter.setUnit(agentUnit)
        } else {
            mUnit = mLocalUnit
            mAdapter.setUnit(mLocalUnit)
        }
        mAdapter.setItemClickListener(object : FollowUpRecordAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int, item: FollowUpRecordNew) {
                Navigator.openGroupMemberProfile(view.context, group, item.agentId)
            }

        })

        refreshFollowUps()

        val emptyView = LayoutInflater.from(context).inflate(
            R.layout.item_detail_empty,
            recyclerView,
            false) as TextView
        emptyView.setText(R.string.tip_no_follow_up)
        mAdapter.setEmptyView(emptyView)
        updateFooter()

        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = mAdapter
        // The result returns through onActivityResult, matched against the companion requestCode.
        btn_followUp.setOnClickListener {
            val intent = Intent(context, CommonActivity::class.java)
            intent.putExtra("params1", AppConstants.WRITE_FOLLOW_UP_TAG)
            intent.putExtra("params2", mLocalUnit)
            intent.putExtra("is_group", true)
            startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Divider visibility tracks whether any record exists. setNewData always receives a fresh
     * list: with 5 records only indices 0 to 2 are copied, and with 2 records both are.
     */
    private fun refreshFollowUps() {
        val followUpList = mUnit.followUpList
        val news = ArrayList<FollowUpRecordNew>()
        if (followUpList != null && followUpList.isNotEmpty()) {
            divider.show()
            // 取前三条数据
            if (followUpList.size >= 3) {
                news.addAll(followUpList.subList(0, 3))
            } else {
                news.addAll(followUpList)
            }
        } else {
            divider.makeGone()
        }

        mAdapter.setNewData(news)
    }

    /**
     * Finds an existing footer by its fl_container view and shows it only when there are more than
     * three records. A new footer is inflated and added only when none exists yet, so repeated
     * calls never stack footers. With 5 records the footer shows the count 5; after deletions down
     * to 3 it is hidden but kept.
     */
    private fun updateFooter() {
        val followUpList = mUnit.followUpList
        val size = if (followUpList == null) 0 else followUpList.size

        var footer = mAdapter.footerLayout?.findViewById<View>(R.id.fl_container)
        if (size <= 3 ) {
            if (footer != null) {
                footer.makeGone()
            }
        }else if (footer != null) {
            footer.show()
        }

        var tv_content: TextView? = null
        if (footer == null && size > 3) {
            val footerView = LayoutInflater.from(context).inflate(
                R.layout.item_detail_footer,
                recyclerView,
                false)
            mAdapter.addFooterView(footerView)
            tv_content = footerView.findViewById(R.id.tv_content) as TextView
            // Tapping the footer opens the full follow-up list for mUnit.
            footerView.setOnClickListener {
                val context = it.context
                context.startActivity<CommonActivity>(
                    "params1" to AppConstants.FOLLOW_UP_TAG,
                    "params2" to mUnit,
                    "is_group" to true
                )
            }
        }else if (footer != null) {
            tv_content = footer.findViewById(R.id.tv_content) as TextView
        }

        if (tv_content != null) {
            tv_content.setTextResource(R.string.all_follow_up_format, size)
        }
    }

    /**
     * Runs on the main thread and asks the presenter to delete the record on the server. Success
     * comes back through showFollowUp.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteFollowUp(event: FollowUpRecordNewPayload) {
        presenter.saveFollowUp(event.followUpRecord)
    }

    /**
     * Called after a successful server deletion. Removal relies on FollowUpRecordNew equality, and
     * when mUnit has no list nothing is removed. The payload carries the arguments' unit with
     * visible set to true.
     */
    override fun showFollowUp(followUpRecordNew: FollowUpRecordNew) {
        showToast("删除成功")

        val followUpList = mUnit.followUpList ?: ArrayList<FollowUpRecordNew>()
        followUpList.remove(followUpRecordNew)

        refreshFollowUps()
        updateFooter()

        val payload = UnitStatePayload()
        payload.visible = true
        payload.unit = mLocalUnit
        EventBusHelper.post(payload)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results for this fragment's request code, with result code 1 and a
        // FollowUpRecordNew under data, are applied.
        if (requestCode == Companion.requestCode && resultCode == 1 && data != null) {
            val record = data.getSerializableExtra("data") as? FollowUpRecordNew
            if (record != null) {
                var followUpList = mUnit.followUpList
                if (followUpList == null) {
                    followUpList = ArrayList<FollowUpRecordNew>()
                }
                // Prepending puts the new record first, so it is among the three shown. The list
                // is written back in case it was just created.
                followUpList.add(0, record)
                mUnit.followUpList = followUpList

                refreshFollowUps()
                updateFooter()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Derived from the canonical class name, which has 73 characters, giving 74.
         */
        private val requestCode: Int = DetailFollowUpFragment::class.java.canonicalName.length + 1
    }
}
