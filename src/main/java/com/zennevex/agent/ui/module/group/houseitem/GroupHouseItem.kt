/*
 * Binds one house listing row in a group's list, filling the community, price, area and layout,
 * time and detail text, and the agent, share, contact, follow-up and show-on-profile cells from
 * the unit inside a GroupBaseItem. The constructor's mode picks sale, rent or closed display. It
 * decides which price field getPriceText reads, whether getLayoutInfo adds a per-area price, and
 * whether the detail line comes from getUploadInfo or from listing time, state time and deal
 * price. Clicks open dialogs or activities, and the show-on-profile toggle reaches the listener
 * given to setCallback only for group admins. The first row can also inflate a one-time tip from a
 * ViewStub, guarded by a stored preference flag and removed after three seconds.
 */
package com.zennevex.agent.ui.module.group.houseitem

import android.content.Context
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import com.caltarix.extension.makeGone
import com.caltarix.extension.show
import com.caltarix.extension.startActivity
import com.zennevex.agent.R
import com.zennevex.agent.activity.CommonActivity
import com.zennevex.agent.activity.HouseDetailActivity
import com.zennevex.agent.bean.Unit
import com.zennevex.agent.constant.AppConstants
import com.zennevex.agent.dao.UnitRm
import com.zennevex.agent.manager.SessionManager
import com.zennevex.agent.manager.UnitHelper
import com.zennevex.agent.manager.UnitManager
import com.zennevex.agent.ui.base.activity.BaseMvpActivity
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.utils.GroupStatusUtils
import com.zennevex.agent.utils.Navigator
import com.zennevex.agent.utils.PrefsUtils
import com.zennevex.agent.utils.TimeFormatter
import com.zennevex.agent.widget.DetailSelectionCallDialog
import com.zennevex.agent.widget.UnitShareDialog
import io.swagger.client.model.Group
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 小组里面的房源展示
 *
 */
class GroupHouseItem(
        private val mode: Int,
        private var sortByModifyTime: Boolean = false,
        val isGroupEnabled: Boolean = true,
        private val showAgentInfo: Boolean = true,
        val group: Group? = null
) : GroupUnitItem<GroupBaseItem>() {

    /**
     * Stays null until setCallback is called; until then an admin's toggle click reaches no
     * listener because of the safe call.
     */
    private var callback: ItemActionListener? = null

    /**
     * Shared by formatStateTime, which swaps in a temporary pattern and restores timePattern
     * afterwards, so calls to it must not overlap.
     */
    private val dateFormat = SimpleDateFormat(timePattern, Locale.CHINA)

    /**
     * @param v 为 true 且有上架时间时显示上架时间
     */
    fun setSortByModifyTime(v: Boolean) {
        // Only read by getUploadInfo during the next bind; changing it does not redraw rows
        // already bound.
        this.sortByModifyTime = v
    }

    fun setCallback(callback: ItemActionListener) {
        this.callback = callback
    }

    override fun getLayoutId(): Int {
        return R.layout.item_group_house
    }

    override fun bindData(recyclerAdapter: MultiTypeAdapter<GroupBaseItem>, holder: MultiTypeAdapter.ItemViewHolder, data: GroupBaseItem) {
        val context = holder.itemView.context

        //---------小区信息---------
        val infoTextView = holder.findView<View>(R.id.tv_communityInfo) as TextView?
        infoTextView?.text = (data.unit.commonProperty.unitCommonForVisitor.commuName + "  "
                + getLocationText(data.unit))

        //---------总价/租价---------
        val priceTextView = holder.findView<View>(R.id.tv_price) as TextView?
        priceTextView?.text = getPriceText( data.unit)

        //---------面积信息---------
        val houseInfoTextView = holder.findView<View>(R.id.tv_houseInfo) as TextView?
        houseInfoTextView?.text = (getAreaText(data.unit) + "  "
                + getLayoutInfo(data.unit))

        //---------房源信息---------
        val detailInfoTextView = holder.findView<View>(R.id.tv_info) as TextView?

        detailInfoTextView?.text = (

                if (mode != MODE_END) getUploadInfo(data)
                else {
                    // Closed mode joins listing time, detail info and the state label with the
                    // optional deal price; detailInfo already ends in two spaces when it is not
                    // empty, so no separator is added before priceText.
                    val listingTime = getListingTime(data.unit)
                    val detailInfo = getDetailInfo(data.unit)
                    val priceText = buildPriceText(context, data.unit)
                    listingTime + "  " + detailInfo  + priceText
                })

        //---------经纪人昵称---------
        val nameCell = holder.findView<View>(R.id.fl_name)
        val nameTextView = holder.findView<View>(R.id.tv_name) as TextView?
        if (nameTextView != null) {
            // When agent info is off the whole name cell is hidden, and no click listener is set
            // on it.
            if (showAgentInfo) {
                if (nameCell != null) show(nameCell)
                nameTextView.setText(data.unit.agentName)
                // Navigation needs a group, so without one the click does nothing.
                nameCell?.setOnClickListener { v->
                    if (group != null)
                        Navigator.openGroupMemberProfile(v.context, group, data.unit.agentId)

                }
            } else {
                if (nameCell != null) makeGone(nameCell)
            }
        }
        //---------分享---------
        val shareCell = holder.findView<View>(R.id.fl_share)
        shareCell?.setOnClickListener { v ->
            val shareDialog = UnitShareDialog(v.context, data.unit, isGroupEnabled)
            shareDialog.show()
        }

        //---------联系人信息---------
        val contactCell = holder.findView<View>(R.id.fl_contact)
        val contactTextView = holder.findView<View>(R.id.tv_contact) as TextView?
        if (contactTextView != null) {
            // A unit with no contacts, or whose first contact has no phone, gets a disabled cell
            // showing unfilledText; otherwise the first contact's name is shown and a click opens
            // the call dialog.
            if (data.unit.contacts?.firstOrNull()?.phone == null) {
                contactCell?.setEnabled(false)
                contactTextView.setText(unfilledText)
            } else {
                contactCell?.setEnabled(true)
                contactTextView.setText(data.unit.contacts?.get(0)?.name)
                contactCell?.setOnClickListener{ v->
                    DetailSelectionCallDialog(contactTextView.context, data.unit).show()
                }
            }
        }
        //---------跟进信息---------
        val followCell = holder.findView<View>(R.id.fl_followUp)
        val followUpTextView = holder.findView<View>(R.id.tv_followUp) as TextView?
        if (followUpTextView != null) {
            val count: Int
            // For the current agent's own unit in an enabled group, the count comes from the
            // locally stored UnitRm looked up by syncUnitId, and is 0 if that record or its list
            // is missing; other units use the list carried on the item.
            if (data.unit.agentId == SessionManager.getAgentId() && isGroupEnabled) {
                val unit = UnitManager.getInstance().getUnitById(UnitRm::class.java,
                        data.unit.syncUnitId)
                count = if (unit != null && unit.followUpList != null) unit.followUpList.size else 0
            } else {
                count = if (data.unit.followUpList != null) data.unit.followUpList.size else 0
            }
            val followTitle = followUpTextView.context.getString(R.string.followup_title)
            // For example, count 3 shows "3" followed by the title, and count 0 shows the title
            // alone.
            followUpTextView.text =  if (count > 0) (count.toString() + followTitle) else followTitle

            followCell?.setOnClickListener{ v ->
                val tag = if (count > 0) AppConstants.FOLLOW_UP_TAG else AppConstants.WRITE_FOLLOW_UP_TAG
                v.context.startActivity<CommonActivity>(
                        Pair("params1", tag),
                        Pair("params2", data.unit),
                        Pair("is_group", isGroupEnabled)
                )
            }

        }

        val showOnProfile = GroupStatusUtils.isPublicGroup(group)
        val showContainer = holder.findView<View>(R.id.fl_showContainer)
        if (showContainer != null) {
            // The toggle appears only in a public group, with agent info shown and outside closed
            // mode.
            if (showOnProfile && showAgentInfo && mode != MODE_END) {
                show(showContainer)
            } else makeGone(showContainer)// 控制房源是否在个人主页展示的开关

            showContainer.setOnClickListener{ v ->
                if (GroupStatusUtils.isGroupAdmin(group)) {
                    // Only group admins reach the callback; everyone else gets a permission-denied
                    // dialog and the unit is left as it was.
                    callback?.onItemAction(showContainer, holder.adapterPosition, data.unit)
                } else {
                    AlertDialog.Builder(v.context)
                            .setTitle(R.string.dialog_toggle_show_on_profile_permission_deny_title)
                            .setMessage(R.string.dialog_toggle_show_on_profile_permission_deny_message)
                            .setNegativeButton(R.string.dialog_okn, null)
                            .show()
                }

                // On the first row, the Runnable stored in the tips container's tag is removed and
                // posted again, so repeated clicks queue it only once.
                if (holder.layoutPosition == 0) {
                    val containerView = holder.findView<View>(R.id.fl_tips_container)
                    if (containerView != null) {
                        containerView.removeCallbacks(containerView.getTag() as? Runnable)
                        containerView.post(containerView.getTag() as? Runnable)
                    }
                }


            }
            // The selected state mirrors whether the unit is currently shown on the profile.
            showContainer?.setSelected(GroupStatusUtils.isUnitShown(data.unit))
        }

        // The tip needs a public group, the first row and the stored flag reading "true".
        if (showOnProfile) {
            val viewStub = holder.findView<View>(R.id.vs_container) as ViewStub?
            if (viewStub != null && PrefsUtils.getString(viewStub.context,
                            "KEY_STORE_GROUP_SHOW_ON_PROFILE_LIST", "false").toBoolean()
                    && holder.layoutPosition == 0) {
                // The flag is reset to "false" before inflating, so the tip appears once until
                // something stores "true" again.
                PrefsUtils.putString(viewStub.context,
                        "KEY_STORE_GROUP_SHOW_ON_PROFILE_LIST", "false")
                // A stub that has already been inflated has no parent, so the check keeps it from
                // being inflated twice.
                if (viewStub!!.getParent() != null) {
                    val inflatedView = viewStub!!.inflate()
                    val rootContainer = holder.itemView as ViewGroup
                    // After 3000 ms the tip is hidden and removed from the row's root view.
                    inflatedView.postDelayed(object : Runnable {
                        override fun run() {
                            makeGone(inflatedView!!)
                            rootContainer.removeView(inflatedView)
                        }
                    }, 3000)

                }

            }

        }

        holder.itemView.setOnClickListener{
            // A del_flag_inner of 1 marks a deleted unit, which only shows a toast. The cast
            // requires the host context to be a BaseMvpActivity.
            if (data.unit.del_flag_inner == 1) {
                (it.context as BaseMvpActivity<*>).showToast(R.string.house_already_delete)
            } else {
                if (isGroupEnabled && group != null) {
                    Navigator.openHouseProfile(it.context, group, data.unit)
                } else {
                    // Outside an enabled group, the detail screen receives the synced copy when
                    // resolveSyncedUnit finds one and the raw unit otherwise.
                    val syncedUnit = UnitHelper.resolveSyncedUnit(data.unit)
                    it.context.startActivity<HouseDetailActivity>(
                            Pair("unit", syncedUnit ?: data.unit),
                            Pair("is_group", isGroupEnabled)
                    )
                }

            }
        }

    }

    /**
     * Starts with the label from getStateLabel and adds "，成交价", the areaFormat-formatted deal
     * price and "万" only when the deal price is not 0.0.
     */
    private fun buildPriceText(context: Context, unit: Unit): String {
        val builder = StringBuilder()
        builder.append(context.getString(getStateLabel(unit)))
        val dealPrice = unit.ownedProperty.unitOwnedForVisitor.dealPrice
        if (dealPrice != 0.0) {
            builder.append("，成交价").append(areaFormat.format(dealPrice)).append("万")
        }
        return builder.toString()
    }

    private fun getListingTime(unit: Unit): String {
        val detailList = unit.unitDetailRsp
        if (detailList != null && !detailList.isEmpty()) {

            // Finds the first detail entry keyed by statusTimeKeys[0]. Its value plus "放盘" is
            // returned, and an empty string when the list is null, empty or has no such entry.
            val item = detailList.firstOrNull { detail ->
                statusTimeKeys.get(0) == detail.key
            }
            if(item != null){
                return item.value + "放盘"
            }
        }
        return ""
    }

    /**
     * The time part is chosen in order: uploadTime when sortByModifyTime is set and uploadTime is
     * positive, else modifyTime when it is not 0, else uploadTime even if it is 0. getDetailInfo's
     * text follows after two spaces.
     */
    private fun getUploadInfo(item: GroupBaseItem): String {
        val infoBuilder = StringBuilder()
        val uploadTime = item.unit.ownedProperty.unitOwnedForVisitor.uploadTime
        if (sortByModifyTime && uploadTime > 0) {
            infoBuilder.append(TimeFormatter.formatRelativeTime(uploadTime))
        } else {
            val modifyTime = item.unit.ownedProperty.unitOwnedForVisitor.modifyTime
            if (modifyTime != 0) {
                infoBuilder.append(
                        TimeFormatter.formatRelativeTime(modifyTime))
            } else {
                infoBuilder.append(TimeFormatter.formatRelativeTime(uploadTime))
            }
        }
        infoBuilder.append("  ").append(getDetailInfo(item.unit))
        return infoBuilder.toString()
    }

    /**
     * Divides price by construction area, treating a missing owned or common block as 0.0. When
     * either value is 0.0 the result is an empty string.
     */
    private fun getUnitPriceText(unit: Unit): String {
        val unitOwnedForVisitor = unit.ownedProperty.unitOwnedForVisitor
        val price = if (unitOwnedForVisitor != null) unitOwnedForVisitor.price else 0.0
        val unitCommonForVisitor = unit.commonProperty.unitCommonForVisitor
        val constructionArea = if (unitCommonForVisitor != null) unitCommonForVisitor.constructionArea else 0.0
        var unitPrice = ""
        if (price != 0.0 && constructionArea != 0.0) {
            val df = DecimalFormat("#.##")
            val calculatedPrice = price / constructionArea
            // 单价不足1万时以元显示
            if (calculatedPrice > 1) {
                // For example, price 300 over 100 gives 3, shown as "3万/平". Price 50 over 100
                // gives 0.5, shown as "5000元/平". A result of exactly 1 takes the yuan branch and
                // shows "10000元/平".
                unitPrice = (df.format(calculatedPrice) + "万/平")
            } else {
                val integerFormat = DecimalFormat("#")
                unitPrice = integerFormat.format(calculatedPrice * 10000) + "元/平"
            }
        }
        return unitPrice
    }

    private fun getLayoutInfo(unit: Unit): String {
        val layoutBuilder = StringBuilder()
        val rawLayout = unit.commonProperty.unitCommonForVisitor.rawLayout
        // Rooms must be non-null and non-zero before any layout is written. A layout of 3, 2 and 1
        // gives "3室2厅1卫", and a null hall or toilet count is simply skipped.
        if (rawLayout != null && rawLayout.section != null && rawLayout.section != 0) {
            layoutBuilder.append(rawLayout.section).append(roomUnit)
            if (rawLayout.hall != null) {
                layoutBuilder.append(rawLayout.hall).append(hallUnit)
            }
            if (rawLayout.toilet != null) {
                layoutBuilder.append(rawLayout.toilet).append(toiletUnit)
            }
        }
        // Sale mode always adds two spaces and the unit price, even when getUnitPriceText returns
        // an empty string.
        if (mode == MODE_SALE) {
            layoutBuilder.append("  ").append(getUnitPriceText(unit))
        }
        return layoutBuilder.toString()
    }

    private fun getDetailInfo(unit: Unit): String {
        val infoBuilder = StringBuilder()
        val stateModifyTime = unit.ownedProperty.unitOwnedForVisitor.stateModifyTime
        // Closed mode with a non-zero state time returns only the formatted time plus two spaces;
        // closed mode without one returns an empty string.
        if (mode == MODE_END && stateModifyTime != 0) {
            infoBuilder.append(formatStateTime(unit)).append("  ")
        } else {
            val list = unit.unitDetailRsp
            if (list != null && !list.isEmpty()) {
                // Keys map to values, and a later entry with the same key replaces an earlier one.
                // The order of the tag lists, not the response order, sets the order of the
                // output.
                val map = list.associateBy({ it.key }, { it.value })
                // 每个模式对应不同的Label
                when (mode) {
                    MODE_SALE -> for (i in directionTags.indices) {
                        val value = map.get(directionTags[i])
                        if (value != null) {
                            infoBuilder.append(value).append("  ")
                        }
                    }
                    MODE_RENT -> for (i in detailTags.indices) {
                        val value = map.get(detailTags[i])
                        if (value != null) {
                            infoBuilder.append(value).append("  ")
                        }
                    }
                    else -> {
                    }
                }
            }
        }
        return infoBuilder.toString()
    }

    private fun getPriceText(unit: Unit): String? {
        var totalPrice: Double
        val totalPriceUnit: String?
        when (mode) {
            // Sale mode shows the price in tenThousandUnit, or noSalePriceText when it is 0.0.
            MODE_SALE -> {
                val salePrice = unit.ownedProperty.unitOwnedForVisitor?.price
                totalPriceUnit = if (salePrice != 0.0) {
                    areaFormat.format(salePrice) + GroupUnitItem.tenThousandUnit
                } else {
                    GroupUnitItem.noSalePriceText
                }
            }
            MODE_RENT -> {
                totalPrice = unit.ownedProperty.unitOwnedForVisitor.rentPrice
                totalPriceUnit = if (totalPrice != 0.0) {
                    areaFormat.format(totalPrice) + GroupUnitItem.monthlyRentUnit
                } else {
                    GroupUnitItem.noRentPriceText
                }
            }
            // Closed mode tries the sale price first and then the rent price. When both are 0.0, a
            // unitType of 1 shows noRentPriceText and any other type shows noSalePriceText.
            MODE_END -> {
                totalPrice = unit.ownedProperty.unitOwnedForVisitor.price
                totalPriceUnit = if (totalPrice != 0.0) {
                    areaFormat.format(totalPrice) + GroupUnitItem.tenThousandUnit
                } else {
                    totalPrice = unit.ownedProperty.unitOwnedForVisitor.rentPrice
                    // 此处根据是否出租判断出售或出租
                    if (totalPrice != 0.0) {
                        areaFormat.format(totalPrice) + GroupUnitItem.monthlyRentUnit
                    } else if (unit.ownedProperty.unitOwnedForVisitor.unitType == 1) {
                        GroupUnitItem.noRentPriceText
                    } else {
                        GroupUnitItem.noSalePriceText
                    }
                }
            }
            else -> totalPriceUnit = null
        }
        return totalPriceUnit
    }

    /**
     * @param unit 状态修改时间不在今年时在最前面显示年份
     * @return 返回格式化或者简化的修改时间
     */
    private fun formatStateTime(unit: Unit): String {
        val cal = Calendar.getInstance()
        val currentYear = cal.get(Calendar.YEAR)
        // stateModifyTime is multiplied by 1000 to turn seconds into milliseconds.
        val updateTime = unit.ownedProperty.unitOwnedForVisitor.stateModifyTime * 1000L
        cal.timeInMillis = updateTime

        var formatString = "M月d日"
        // A time in the current year shows as "M月d日"; any other year shows as "yyyy-M-d" so the
        // year is visible.
        if (currentYear != cal.get(Calendar.YEAR)) {
            formatString = "yyyy-M-d"
        }
        dateFormat.applyPattern(formatString)
        formatString = dateFormat.format(updateTime)
        // Restores the shared pattern so dateFormat is back on timePattern after each call.
        dateFormat.applyPattern(timePattern)
        return formatString
    }

    /**
     * Receives the clicked toggle view, the adapter position and the unit when an admin presses
     * the show-on-profile switch.
     */
    interface ItemActionListener {
        fun onItemAction(targetView: View, position: Int, unit: Unit)
    }

    companion object {
        // 列表模式：0 出售，1 出租，2 已成交
        private const val MODE_SALE = 0
        private const val MODE_RENT = 1
        private const val MODE_END = 2
        private var timePattern = "M月d日 HH:mm"
        private var roomUnit = "室"
        private var hallUnit = "厅"
        private var toiletUnit = "卫"
        private var unfilledText = "未填写"
        /**
         * Entries in this list and detailTags are detail keys; each is looked up in order, and
         * only present values are written.
         */
        private val directionTags = arrayListOf("朝向", "房产证", "是否唯一", "业主欠贷", "看房情况", "看房时间")
        private val detailTags = arrayListOf("朝向", "装修情况", "看房情况", "看房时间", "家私电器")
        /**
         * Only the first key is read in this class, by getListingTime.
         */
        private val statusTimeKeys = arrayListOf("放盘时间", "修改状态时间", "修改后状态")
    }
}
