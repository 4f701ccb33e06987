/*
 * Fills the client detail header from a ClientDetailData: identity fields, the note, and a summary
 * line of creation time, entry label and origin. For clientType 0 it also shows the customer's
 * synced groups. Group names come from a lazily built map of the agent's type-1 groups, which is
 * kept per binder instance. The left container's top margin depends on whether the sync line is
 * shown.
 */
package com.zennevex.agent.ui.module.clientprofile.model

import android.widget.RelativeLayout
import com.caltarix.extension.makeGone
import com.caltarix.extension.show
import com.zennevex.agent.R
import com.zennevex.agent.manager.SessionManager
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.ui.module.clientmanager.model.ClientManagerItem
import com.zennevex.agent.utils.ClipboardHelper
import com.zennevex.agent.utils.ContactPicker
import com.zennevex.agent.utils.TimeFormatter
import io.swagger.client.model.Group
import kotlinx.android.synthetic.main.item_client_detail.view.*
import org.jetbrains.anko.dip
import org.joda.time.DateTime
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * Description:  客户详情：个人信息
 */
class ClientDetailItem : MultiTypeAdapter.ViewBinder<ClientDetailData>() {
    override fun getLayoutId(): Int = R.layout.item_client_detail

    override fun bind(recyclerAdapter: MultiTypeAdapter<ClientDetailData>, holder: MultiTypeAdapter.ItemViewHolder, data: ClientDetailData) {
        val profile = data.customer.basicInfo

        with(holder.itemView) {

            iv_gender?.apply { isSelected = profile.gender != 1 }
            tv_name?.apply {
                text = profile.name
            }
            iv_level?.apply {
                setLevel(data.customer.property.priority)
            }
            tv_phone?.apply {
                text = ContactPicker.maskPhone(profile.phone)
            }
            tv_info?.apply {
                text = data.customer.subName
            }
            tv_note?.apply {
                val remark = data.customer.remark
                text = data.customer.remark
                // The note is hidden when the remark is null or empty, so a recycled row never
                // keeps an old note visible.
                if(remark.isNullOrEmpty()){
                    makeGone()
                }else{
                    show()
                }
            }

            // A missing createTime falls back to the current moment, so the summary then shows the
            // time of binding.
            val createTime = data.customer.createTime ?: DateTime()
            val createCal = Calendar.getInstance().apply { time = createTime.toDate() }
            val todayCal = Calendar.getInstance().apply { time = Date() }
            // Joins the formatted creation time, a separator, the shared label, another separator
            // and the origin. A null origin leaves the text ending with a separator.
            val purposeText = TimeFormatter.formatRelative(createTime.millis, "昨天", "M月d日 HH:mm", "yyyy-M-d HH:mm") +
                    ClientManagerItem.separator + label + ClientManagerItem.separator+(data.customer.property.origin?:"")

            tv_purpose?.apply {
                text = purposeText
            }

            //左边容器
            val leftLayout = rl_container
            val layoutParams = leftLayout?.layoutParams as? RelativeLayout.LayoutParams

            //同步的群信息
            tv_sync_info?.apply {
                val groups = data.customer.groups
                // Only clientType 0 with at least one group shows this line, joining the names of
                // groups found in mSyncedGroup. The container then sits below the line with a 4dp
                // gap; otherwise it gets a 16dp top margin.
                if (data.clientType == 0 && groups != null && groups.isNotEmpty()) {
                    val syncedGroups = mutableListOf<Group>()
                    groups.forEach { mSyncedGroup[it]?.apply { syncedGroups.add(this) } }
                    text = resources.getString(R.string.sync_client_to_group_format, ClipboardHelper.joinGroupNames(syncedGroups))
                    show()
                    if(null != layoutParams){
                        layoutParams.addRule(RelativeLayout.BELOW,R.id.tv_sync_info)
                        layoutParams.topMargin =context.dip(4)
                    }
                }else{
                    makeGone()
                    if(null != layoutParams){
                        layoutParams.topMargin =context.dip(16)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Shared by every instance, so a change affects all rows bound afterwards.
         */
        var label: String = "录入"
    }

    // 客户群：groupId -> 群
    private val mSyncedGroup: Map<String, Group> by lazy {
        // Built once per binder, on first access, from the agent's groups whose groupType is 1; a
        // null groupType counts as 0. Later changes to the agent go unseen, and a repeated groupId
        // keeps the last group.
        val customerGroups = SessionManager.getAgent().groups?.filter { (it.groupType ?: 0) == 1 }
        val map = HashMap<String, Group>()
        customerGroups?.forEach { map[it.groupId] = it }
        map
    }
}
