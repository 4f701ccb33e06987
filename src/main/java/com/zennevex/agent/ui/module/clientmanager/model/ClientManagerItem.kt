/*
 * Binds one customer row in the client-manager list. bind fills in the level, gender, name, masked
 * phone, intention, a date-and-status line and the follow-up age, then calls the open hooks
 * appendStatus and bindSyncInfo, which subclasses may replace. The current agent is read once from
 * SessionManager, on first use. Both the click handler and the lazy group map rely on it. The
 * click handler uses syncMode to choose the customer id, group and shared flag it opens the
 * profile with.
 */
package com.zennevex.agent.ui.module.clientmanager.model

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.caltarix.extension.makeGone
import com.caltarix.extension.show
import com.zennevex.agent.R
import com.zennevex.agent.manager.SessionManager
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.ui.widget.LevelImageView
import com.zennevex.agent.utils.ClipboardHelper
import com.zennevex.agent.utils.ContactPicker
import com.zennevex.agent.utils.CustomerStateText
import com.zennevex.agent.utils.Navigator
import com.zennevex.agent.utils.TimeFormatter
import io.swagger.client.model.Agent
import io.swagger.client.model.CustomerBasicInfo
import io.swagger.client.model.CustomerFollowUps
import io.swagger.client.model.CustomerMatchUnits
import io.swagger.client.model.Group
import org.jetbrains.anko.dip
import org.joda.time.DateTime
import java.util.Calendar
import java.util.Date

open class ClientManagerItem(val syncMode: Boolean, private val showDivider: Boolean = true) :
    MultiTypeAdapter.ViewBinder<ClientItemData>() {

    companion object {
        private const val MASK = "****"
        val separator = "·"
        val suffix = "套"
        val matchedLabel = "匹配"
        val unfilledIntention = "未填写意向"
        val noMatchLabel = "无匹配"
        val notFollowedUp = "未跟进"
        val today = "今天"
        val daysAgo = "天前"
        val space = " "

        /**
         * Number of days since the last follow-up beyond which the follow-up text is highlighted:
         * 8 days highlights it, 7 does not.
         */
        val threshold = 7
    }

    /**
     * Maps groupId to Group for the agent's groups whose groupType is 1, counting a null type as
     * 0. Null groups give an empty map, and a repeated id keeps the last group. The map is built
     * once and kept for the life of this binder.
     */
    private val mSyncedGroup: Map<String, Group> by lazy {
        agent.groups?.filter { (it.groupType ?: 0) == 1 }
            .let {
                HashMap<String, Group>().apply {
                    it?.forEach {
                        put(it.groupId, it)
                    }
                }
            }
    }

    private val agent: Agent by lazy {
        SessionManager.getAgent()
    }

    override fun getLayoutId(): Int {
        return R.layout.item_client_manager
    }

    override fun bind(
        recyclerAdapter: MultiTypeAdapter<ClientItemData>,
        holder: MultiTypeAdapter.ItemViewHolder,
        data: ClientItemData
    ) {
        // Rows without a divider get fresh MATCH_PARENT/WRAP_CONTENT params, which drop any
        // margins set by the layout.
        if (!showDivider) {
            val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            holder.itemView.layoutParams = params
            holder.itemView.setBackgroundColor(holder.itemView.resources.getColor(R.color.white))

            val topDivider: View? = holder.findView(R.id.v_top_divider)
            topDivider?.visibility = View.GONE
        }
        val basicInfo: CustomerBasicInfo = data.customer.basicInfo

        val levelView = holder.findView<LevelImageView>(R.id.iv_level)
        levelView?.setLevel(data.customer.property.priority)

        val genderView: View? = holder.findView(R.id.iv_gender)
        // Selected for any gender other than 1, including null.
        genderView?.setSelected(basicInfo.gender != 1)

        val nameView: TextView? = holder.findView(R.id.tv_name)
        nameView?.text = basicInfo.name

        val phoneView: TextView? = holder.findView(R.id.tv_phone)
        phoneView?.text = ContactPicker.maskPhone(basicInfo.phone)

        val purposeView: TextView? = holder.findView(R.id.tv_purpose)
        purposeView?.text = data.customer.subName

        val customerInfoCreateTime = Calendar.getInstance()
        val createTime = data.customer.createTime.toDate()
        customerInfoCreateTime.time = createTime

        val nowTime = Calendar.getInstance()
        nowTime.time = Date()

        // Creation dates from another calendar year include the year; dates in the current year
        // use the shorter month-day pattern.
        val pattern =
            if (customerInfoCreateTime.get(Calendar.YEAR) != nowTime.get(Calendar.YEAR)) {
                "yyyy-M-d"
            } else {
                "M月d日"
            }

        // The chosen pattern fills both of the last two format slots, so those cases share one
        // format. The date is then followed by space, separator, space before the status text.
        val userInfo = StringBuilder(
            TimeFormatter.formatRelative(
                data.customer.createTime.millis,
                "昨天  HH:mm",
                pattern,
                pattern
            )
        ).append(space).append(separator).append(space)

        appendStatus(holder.itemView.context, userInfo, data)

        val infoView: TextView? = holder.findView(R.id.tv_info)
        infoView?.text = userInfo.toString()

        val latestFollowUp: Int
        val followInfo = StringBuilder()

        val followUps: CustomerFollowUps? = data.customer.followUps
        // A null record, a zero count or a missing last update all show notFollowedUp with an age
        // of 0. Only the first two cases are also highlighted below.
        if (followUps == null || followUps.count == 0) {
            followInfo.append(notFollowedUp)
            latestFollowUp = 0
        } else {
            val lastFollowUpDate: DateTime? = followUps.lastUpdateTime
            if (lastFollowUpDate == null) {
                followInfo.append(notFollowedUp)
                latestFollowUp = 0
            } else {
                // Anything after local midnight counts as today.
                if (lastFollowUpDate.isAfter(DateTime().withTimeAtStartOfDay())) {
                    followInfo.append(today)
                    latestFollowUp = 0
                } else {
                    // Whole days elapsed since the last follow-up
                    latestFollowUp =
                        Math.round((System.currentTimeMillis() - lastFollowUpDate.millis) / (24.0 * 3600000.0)).toInt()
                    // The age is rounded, not truncated: 36 hours gives 1.5, which rounds to 2.
                    // Ten hours ago but before midnight rounds to 0 and is shown as 1.
                    if (latestFollowUp == 0) {
                        followInfo.append(1)
                    } else {
                        followInfo.append(latestFollowUp)
                    }
                    followInfo.append(daysAgo)
                }
            }
        }
        val followupView: TextView? = holder.findView(R.id.tv_followUp)
        followupView?.text = followInfo.toString()
        // Highlighted when the age is over threshold or when there is no follow-up record at all.
        followupView?.isSelected = latestFollowUp > threshold || followUps == null || followUps.count == 0

        bindSyncInfo(holder, data)

        // The listener is set on every bind, so a recycled holder always opens the customer it
        // currently shows.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val customerId: String
                var shared = 0

                var groupId: String? = null
                // A customer owned by another agent opens as shared, with its own id and group.
                // The agent's own customer opens by syncCustomerId, falling back to id, with no
                // group. Outside syncMode the plain id opens unshared.
                if (syncMode) {
                    if (data.customer.agentId != agent.id) {
                        shared = 1
                        customerId = data.customer.id
                        groupId = data.customer.groupId
                    } else {
                        customerId = data.customer.syncCustomerId ?: data.customer.id
                    }
                } else {
                    customerId = data.customer.id
                }

                Navigator.openClientProfile(v?.context!!, customerId, groupId, shared)
            }

        })
    }

    /**
     * When state is null or 0, the status is the match count: a matchUnitCount of 3 appends 3,
     * suffix and matchedLabel, and null counts as 0. It appends noMatchLabel instead when there
     * are no units and subName contains unfilledIntention. Other states use CustomerStateText.
     */
    protected open fun appendStatus(context: Context, userInfo: StringBuilder, data: ClientItemData) {
        val state = data.customer.state
        if (state == null || state == 0) {
            val units: CustomerMatchUnits? = data.customer.units
            if ((units?.count ?: 0) <= 0 && data.customer.subName.contains(unfilledIntention)) {
                userInfo.append(noMatchLabel)
            } else {
                userInfo.append(data.customer.matchUnitCount ?: 0).append(suffix).append(matchedLabel)
            }
        } else {
            userInfo.append(CustomerStateText.getStateText(context, data.customer))
        }
    }

    /**
     * Group ids missing from mSyncedGroup are skipped, so the label may name fewer groups than the
     * ids. With groups, rl_container sits below the label with a 4dp top margin; without any, the
     * label is gone and the margin is 16dp. Nothing happens when tv_sync_info is absent.
     */
    protected open fun bindSyncInfo(holder: MultiTypeAdapter.ItemViewHolder, data: ClientItemData) {
        val params: RelativeLayout.LayoutParams? =
            holder.findView<View>(R.id.rl_container)?.layoutParams as? RelativeLayout.LayoutParams

        val infoView: TextView? = holder.findView(R.id.tv_sync_info)
        if (infoView != null) {
            val groupIds = data.customer.groups
            if (groupIds != null && groupIds.isNotEmpty()) {
                val groups = mutableListOf<Group>()
                groupIds.forEach { groupId ->
                    mSyncedGroup[groupId]?.let {
                        groups.add(it)
                    }
                }
                infoView.text = infoView.resources.getString(
                    R.string.sync_client_to_group_format,
                    ClipboardHelper.joinGroupNames(groups)
                )
                infoView.show()
                params?.apply {
                    addRule(RelativeLayout.BELOW, R.id.tv_sync_info)
                    topMargin = infoView.context.dip(4)
                }
            } else {
                infoView.makeGone()
                params?.apply {
                    topMargin = infoView.context.dip(16)
                }
            }
        }
    }
}
