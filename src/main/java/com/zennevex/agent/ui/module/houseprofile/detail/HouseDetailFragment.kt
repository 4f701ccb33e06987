/*
 * Shows one property unit inside a group: a photo strip, a two-column grid of detail rows, a
 * deal-result line, masked owner contacts and a store-group exposure toggle. The unit, group,
 * original unit id and isFake flag come from the arguments that newInstance writes, and onCreate
 * reads the unit before any view work. initView builds every widget from mUnit, and it runs again
 * when a UnitStatePayload event copies fresh data into that same instance. Toggling exposure goes
 * through the presenter, and onShowStatusModified applies the result and broadcasts it. The
 * EventBus registration in onCreate is undone in onDestroy.
 */
package com.zennevex.agent.ui.module.houseprofile.detail

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.caltarix.extension.alertFromFragment
import com.caltarix.extension.startActivity
import com.caltarix.extension.makeGone
import com.caltarix.extension.setTextResource
import com.caltarix.extension.show
import com.zennevex.agent.R
import com.zennevex.agent.activity.HouseDetailActivity
import com.zennevex.agent.bean.PhotoMedia
import com.zennevex.agent.bean.Unit
import com.zennevex.agent.event.AccountPayload
import com.zennevex.agent.event.Observer
import com.zennevex.agent.event.UnitShowStatusEvent
import com.zennevex.agent.event.UnitStatePayload
import com.zennevex.agent.manager.EventBusHelper
import com.zennevex.agent.manager.UnitHelper
import com.zennevex.agent.ui.base.activity.BaseMvpFragment
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.ui.module.houseprofile.analysis.item.VisitorStatisticData
import com.zennevex.agent.ui.module.houseprofile.analysis.item.VisitorStatisticItem
import com.zennevex.agent.ui.module.houseprofile.detail.photo.PhotoMediaItem
import com.zennevex.agent.ui.module.houseprofile.detail.photo.PhotoTagItem
import com.zennevex.agent.utils.ContactPicker
import com.zennevex.agent.utils.GroupStatusUtils
import com.zennevex.agent.utils.Navigator
import com.zennevex.agent.utils.PrefsUtils
import com.zennevex.agent.utils.ToastUtils
import com.zennevex.agent.widget.DetailSelectionCallDialog
import io.swagger.client.model.Group
import java.text.SimpleDateFormat
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 主要用于展示房源信息的分析和联系电话
 */
class HouseDetailFragment : BaseMvpFragment<HouseDetailContract.Presenter>(), Observer, HouseDetailContract.View2 {

    /**
     * Read lazily from the arguments, so the fragment must have been built through newInstance or
     * the non-null assertion throws.
     */
    private val isFake by lazy {
        arguments!!.getBoolean("isFake")
    }
    private val currentGroup by lazy {
        arguments!!.getSerializable("params2") as Group
    }
    private lateinit var mUnit: Unit
    private val originUnitId by lazy {
        arguments!!.getString("params3")
    }
    /**
     * A lazy value is evaluated once, on first use in buildAnalysisItems, so it keeps the agent
     * name that mUnit held at that moment even if initView runs again.
     */
    private val author by lazy {
        mUnit.agentName
    }
    /**
     * Local images used in place of real photos when isFake is set; their count caps how many
     * photos are shown in that mode.
     */
    private val sampleImages = intArrayOf(R.drawable.sample_1, R.drawable.sample_2, R.drawable.sample_3, R.drawable.sample_4)

    /**
     * The binder is handed the mUnit instance when the adapter is first built, so the adapter must
     * not be touched before onCreate assigns mUnit; later event updates mutate that same instance
     * rather than replacing it.
     */
    private val mAdapter by lazy {
        MultiTypeAdapter.Builder<PhotoMediaItem>()
                .addBinder(PhotoTagItem(mUnit))
                .build()
    }

    private val mDetailAdapter by lazy {
        MultiTypeAdapter.Builder<VisitorStatisticData>()
                .addBinder(VisitorStatisticItem())
                .build()
    }

    /**
     * Labels are read in pairs: an even index takes its value from unitDetailRsp under the label
     * text itself, and an odd index gets a computed value chosen by index / 2. For example, index
     * 3 "面积" gives 3 / 2 = 1, which selects ownedArray[0].
     */
    private val ownedLabels = arrayListOf<String>(
            "放盘时间",
            "创建人",
            "朝向",
            "面积",
            "房产证",
            "户型",
            "是否唯一",
            "总价",
            "业主欠贷",
            "单价"

    )
    /**
     * Eight entries: index 7 "租价" gives 7 / 2 = 3, which selects the rent text with "/月" appended,
     * while even index 6 is looked up in the detail map like the other even entries.
     */
    private val leaseLabels = arrayListOf<String>(
            "放盘时间",
            "创建人",
            "朝向",
            "面积",
            "家私电器",
            "户型",
            "",
            "租价"
    )
    /**
     * Twelve entries combining the sale and lease rows: odd indexes 1 to 9 map as in ownedLabels,
     * and index 11 "租价" gives 11 / 2 = 5, the rent text.
     */
    private val sellLeaseLabels = arrayListOf<String>(
            "放盘时间",
            "创建人",
            "朝向",
            "面积",
            "房产证",
            "户型",
            "是否唯一",
            "总价",
            "业主欠贷",
            "单价",
            "家私电器",
            "租价"
    )


    /**
     * Converts the unit's photos into adapter items, either as placeholder images (fake mode) or
     * as copies of the real photo fields.
     */
    private fun buildPhotoItems(): List<PhotoMediaItem>{
        val list = ArrayList<PhotoMediaItem>()
        val visitor = mUnit.ownedProperty.unitOwnedForVisitor
        val photos = visitor.photos
        if (isFake) {
            // index advances only when an item is added, so with six photos the first four get
            // sample_1 to sample_4 and the remaining two are dropped; each item keeps the real
            // photo's tag and exif.
            var index = 0
            photos?.forEach {
                if (index < sampleImages.size) {
                    val media = PhotoMedia().apply {
                        type = 0
                        resId = sampleImages[index++]
                        tag = it.tag
                        exif = it.exif
                    }
                    list.add(PhotoMediaItem(media))
                }
            }
        } else {
            // A null or empty photo list yields an empty result, which initView uses to hide the
            // photo strip.
            if (!photos.isNullOrEmpty()) {
                photos.forEach {
                    val photoMedia = PhotoMedia().apply {
                        url = it.url
                        exif = it.exif
                        tag = it.tag
                        size = it.size
                        photoExif = it.photoExif
                        truePhoto = it.truePhoto

                    }
                    list.add(PhotoMediaItem(photoMedia))
                }
            }
        }
        return list
    }

    override fun createPresenter(): HouseDetailContract.Presenter = HouseProfileDetailPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
        mUnit = arguments!!.getSerializable("params1") as Unit
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_house_detial
    }

    /**
     * Rebuilds the whole screen from mUnit; it can run more than once (see onPostUnitEvent), which
     * is why both adapters are cleared before they are refilled.
     */
    override fun initView() {
        // 成交结果
        updateDealResult()

        mAdapter.items.clear()
        mDetailAdapter.items.clear()
        // Both lists are refilled after clearing so that a repeated initView replaces the rows
        // instead of appending duplicates.
        mAdapter.items.addAll(buildPhotoItems())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = mAdapter
            if (mAdapter.items.isEmpty()) {
                makeGone()
            } else {
                show()
            }
        }
        mDetailAdapter.items.addAll(buildAnalysisItems())
        requireView().findViewById<RecyclerView>(R.id.detailRV).let {
            it.adapter = mDetailAdapter
        }
        val commonForVisitor = mUnit.commonProperty.unitCommonForVisitor
        requireView().findViewById<TextView>(R.id.tv_name).text = commonForVisitor.commuName
        // With no address available, a "not entered" string resource is shown instead of a blank
        // line.
        val location = UnitHelper.getLocateAddress(mUnit)

        if (location.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_location).setTextResource(R.string.not_input_house_location)
        } else {
            requireView().findViewById<TextView>(R.id.tv_location).text = location
        }
        if (UnitHelper.hasTruePhoto(mUnit)) {
            requireView().findViewById<TextView>(R.id.tv_photo_type).show()
        } else {
            requireView().findViewById<TextView>(R.id.tv_photo_type).makeGone()
        }

        UnitHelper.setUnitTypeLabel(mUnit, requireView().findViewById(R.id.tv_unit_state))


        // 联系人
        var sb = StringBuilder()
        // Each contact adds its name, then two spaces and the masked phone, with no separator
        // between contacts; a contact with both fields empty adds nothing.
        val contacts = mUnit.contacts
        if (contacts != null && contacts.isNotEmpty()) {
            for (contact in contacts) {
                if (!contact.name.isNullOrEmpty()) {
                    sb.append(contact.name)
                }
                if (!contact.phone.isNullOrEmpty()) {
                    val phoneStr = ContactPicker.maskPhone(contact.phone)
                    sb.append("  ").append(phoneStr)
                }
            }
            // A status of 1 appends a note that the contacts are hidden for the group.
            val sync = mUnit.syncContactStatus
            if (sync == 1 ){
                sb.append(getString(R.string.already_hide_for_group))
            }
            requireView().findViewById<TextView>(R.id.tv_call).setOnClickListener { view ->
                DetailSelectionCallDialog(context,mUnit).show()

            }
        }

        // The call button is both selected and enabled only when some contact text was built; with
        // no usable contacts it is disabled.
        requireView().findViewById<TextView>(R.id.tv_call).isSelected = sb.isNotEmpty()
        requireView().findViewById<TextView>(R.id.tv_call).isEnabled = requireView().findViewById<TextView>(R.id.tv_call).isSelected

        // The fallback message is written only when nothing was appended, so the info line is
        // never left empty.
        if (sb.isEmpty()) {
            sb = StringBuilder()
            sb.append(getString(R.string.not_input_owner_contact))
        }
        requireView().findViewById<TextView>(R.id.tv_info).text = sb.toString()

        requireView().findViewById<FrameLayout>(R.id.fl_detail).setOnClickListener {
            it.context.startActivity<HouseDetailActivity>("unit" to mUnit, "is_group" to true)
        }

        // For a non-public group or a dealt unit, the exposure button is hidden and the method
        // returns, so the tip popup and click listener below are never set up in those cases.
        if (GroupStatusUtils.isPublicGroup(currentGroup).not() || isDealt(mUnit)) {
            // 个人组或已成交的房源，不显示店组曝光位
            requireView().findViewById<TextView>(R.id.tv_showStatus).makeGone()
            return
        }

        requireView().findViewById<TextView>(R.id.tv_showStatus).show()
        // 显示房源在店组曝光位的状态
        updateShowStatus()
        // 显示店组曝光位新功能的引导popup
        if (PrefsUtils.getBoolean(context, "KEY_STORE_GROUP_SHOW_ON_PROFILE_WORKBENCH", true)) {
            PrefsUtils.putBoolean(context, "KEY_STORE_GROUP_SHOW_ON_PROFILE_WORKBENCH", false)
            val inflatedView = LayoutInflater.from(requireView().findViewById<TextView>(R.id.tv_showStatus).context).inflate(R.layout.layout_show_on_store_group_profile_tips, requireView().findViewById<ConstraintLayout>(R.id.cl_container), false)
            // The cast can yield null; when it does, the view is added with null params. Otherwise
            // the tip is aligned vertically with tv_showStatus and placed to its left.
            val lp = inflatedView.layoutParams as? ConstraintLayout.LayoutParams
            if (lp != null) {
                lp.topToTop = R.id.tv_showStatus
                lp.bottomToBottom = R.id.tv_showStatus
                lp.rightToLeft = R.id.tv_showStatus
            }
            requireView().findViewById<ConstraintLayout>(R.id.cl_container).addView(inflatedView, lp)
            // The tip hides itself after 3000 ms; the runnable is also stored as the button's tag
            // so the click handler and onDestroyView can reach it.
            val hideTip = HideViewRunnable(inflatedView)
            requireView().findViewById<TextView>(R.id.tv_showStatus).postDelayed(hideTip, 3000)
            requireView().findViewById<TextView>(R.id.tv_showStatus).setTag(hideTip)
        }

        // Admins request the opposite of the current state (selected, meaning shown, sends 0;
        // otherwise 1), and other members get a permission dialog. In both cases a pending tip
        // hide is run at once.
        requireView().findViewById<TextView>(R.id.tv_showStatus).setOnClickListener {
            if (GroupStatusUtils.isGroupAdmin(currentGroup)) {
                // 店组管理员可以设置或取消动态曝光位
                presenter.modifyShowStatus(originUnitId, if (it.isSelected) 0 else 1)
            } else {
                // 普通成员没有权限设置或取消动态曝光位
                alertFromFragment {
                    titleRes(R.string.dialog_toggle_show_on_profile_permission_deny_title)
                    messageRes(R.string.dialog_toggle_show_on_profile_permission_deny_message)
                    positiveButtonRes(R.string.dialog_okn)
                }.show()
            }
            // Posting the stored runnable hides the guide tip on the first tap instead of waiting
            // for the delay.
            val pendingHide = it.tag
            if (pendingHide is Runnable) {
                it.post(pendingHide)
            }
        }
    }

    /**
     * 刷新店组曝光位的显示状态
     */
    private fun updateShowStatus() {
        // The selected state mirrors GroupStatusUtils.isUnitShown and then decides which of the
        // two labels is shown.
        requireView().findViewById<TextView>(R.id.tv_showStatus).isSelected = GroupStatusUtils.isUnitShown(mUnit)
        requireView().findViewById<TextView>(R.id.tv_showStatus).setText(if (requireView().findViewById<TextView>(R.id.tv_showStatus).isSelected) R.string.show_already else R.string.not_show)
    }

    /**
     * Builds label/value rows using the label list that matches unitType 0, 1 or 2; any other type
     * returns an empty list. If unitDetailRsp repeats a key, the later entry wins in detailMap.
     */
    private fun buildAnalysisItems(): ArrayList<VisitorStatisticData> {
        val list = ArrayList<VisitorStatisticData>()
        val detailMap = hashMapOf<String, String>()
        mUnit.unitDetailRsp?.forEach {
            detailMap[it.key] = it.value
        }

        // Only index 0 of the area and rent arrays is used; priceArray[0] fills "总价" and
        // priceArray[1] fills "单价", following the label order.
        val ownedArray = UnitHelper.getAreaTexts(mUnit, false)
        val faceStr = UnitHelper.formatLayout(mUnit.commonProperty.unitCommonForVisitor.rawLayout, false, false)
        val priceArray = UnitHelper.getPriceTexts(mUnit, false)

        val rentArray = UnitHelper.getRentTexts(mUnit, false)

        val type = mUnit.ownedProperty.unitOwnedForVisitor.unitType
        when (type) {
            0 -> {
                ownedLabels.forEachIndexed { index, s ->
                    when {
                        index % 2 == 0 -> list.add(VisitorStatisticData(s, detailMap[s]))
                        else -> {
                            when (index / 2) {
                                0 -> list.add(VisitorStatisticData(s, author))
                                1 -> list.add(VisitorStatisticData(s, ownedArray[0]))
                                2 -> list.add(VisitorStatisticData(s, faceStr))
                                3 -> list.add(VisitorStatisticData(s, priceArray[0]))
                                4 -> list.add(VisitorStatisticData(s, priceArray[1]))

                            }
                        }
                    }
                }
            }
            1 -> {
                leaseLabels.forEachIndexed { index, s ->
                    when {
                        index % 2 == 0 -> list.add(VisitorStatisticData(s, detailMap[s]))
                        else -> {
                            when (index / 2) {
                                0 -> list.add(VisitorStatisticData(s, author))
                                1 -> list.add(VisitorStatisticData(s, ownedArray[0]))
                                2 -> list.add(VisitorStatisticData(s, faceStr))
                                // A null rent gives an empty string rather than a bare "/月".
                                3 -> list.add(VisitorStatisticData(s, rentArray[0]?.let { it + "/月" } ?: ""))
                            }
                        }
                    }
                }
            }
            2 -> {
                sellLeaseLabels.forEachIndexed { index, s ->
                    when {
                        index % 2 == 0 -> list.add(VisitorStatisticData(s, detailMap[s]))
                        else -> {
                            when (index / 2) {
                                0 -> list.add(VisitorStatisticData(s, author))
                                1 -> list.add(VisitorStatisticData(s, ownedArray[0]))
                                2 -> list.add(VisitorStatisticData(s, faceStr))
                                3 -> list.add(VisitorStatisticData(s, priceArray[0]))
                                4 -> list.add(VisitorStatisticData(s, priceArray[1]))
                                5 -> list.add(VisitorStatisticData(s, rentArray[0]?.let { it + "/月" } ?: ""))
                            }
                        }
                    }
                }
            }

        }
        return list
    }

    /**
     * A missing ownedProperty or visitor object counts as state 0, so the unit is not treated as
     * dealt; states 3 and above count as dealt.
     */
    private fun isDealt(unit: Unit): Boolean {
        val state = unit.ownedProperty?.unitOwnedForVisitor?.state ?: 0
        return state >= 3
    }

    /**
     * Shows the deal line only for dealt units. It is built as an optional agent name, then the
     * date, then the status text, then the price when there is one.
     */
    private fun updateDealResult() {
        val visitor = mUnit.ownedProperty.unitOwnedForVisitor
        val status = visitor.state
        if (isDealt(mUnit)) {
            requireView().findViewById<TextView>(R.id.tv_deal_result).show()
            val dealString = StringBuilder()
            val modifyTime = visitor.stateModifyTime
            val format = SimpleDateFormat("yyyy", Locale.CHINA)
            // stateModifyTime is treated as seconds and multiplied by 1000. A date in the current
            // year is shown as "M月d日"; any other year is shown as "yyyy-M-d".
            if (format.format(System.currentTimeMillis()).equals(format.format(modifyTime * 1000L), true)) {
                format.applyPattern("M月d日")
            } else {
                format.applyPattern("yyyy-M-d")
            }
            val dateString = format.format(modifyTime * 1000L)
            val dealPrice = visitor.dealPrice
            val dealPriceString = UnitHelper.formatNumber(dealPrice)
            // The agent name is followed by a full-width colon before the date; without a name,
            // the line starts with the date.
            if (!TextUtils.isEmpty(mUnit.agentName)) {
                dealString.append(mUnit.agentName).append("：").append(dateString)
            } else {
                dealString.append(dateString)
            }
            when (status) {
                2 -> {
                    //带看中
                    dealString.append("带看中")
                }
                3 -> {
                    //由我成交
                    dealString.append("由我成交")
                    // A price is appended only when it is positive. Sale states use 万 and rental
                    // states use 元/月, both formatted by UnitHelper.formatNumber.
                    if (dealPrice > 0) {
                        dealString.append(",").append("成交价").append(dealPriceString).append("万")
                    }
                }
                4 -> {
                    //他人出售
                    dealString.append("他人出售")
                    if (dealPrice > 0) {
                        dealString.append(",").append("成交价").append(dealPriceString).append("万")
                    }
                }
                5 -> {
                    //业主不卖了
                    dealString.append("业主不卖了")
                }
                6 -> {
                    //其他原因停止交易
                    dealString.append("其他原因停止交易")
                }
                7 -> {
                    //由我出租
                    dealString.append("由我出租")
                    if (dealPrice > 0) {
                        dealString.append(",").append("出租价").append(dealPriceString).append("元/月")
                    }
                }
                8 -> {
                    //他人出租
                    dealString.append("他人出租")
                    if (dealPrice > 0) {
                        dealString.append(",").append("出租价").append(dealPriceString).append("元/月")
                    }
                }
                9 -> {
                    //业主不租了
                    dealString.append("业主不租了")
                }
            }
            requireView().findViewById<TextView>(R.id.tv_deal_result).text = dealString.toString()
        } else {
            requireView().findViewById<TextView>(R.id.tv_deal_result).makeGone()
        }
    }


    /**
     * 显示房源在店组曝光位的操作成功
     */
    override fun onShowStatusModified(groupUnitId: String, showStatus: Int) {
        // Stores the new status on mUnit before refreshing, because updateShowStatus reads it from
        // there. The event is then posted so other subscribers learn of the change.
        mUnit.showStatus = showStatus
        updateShowStatus()
        ToastUtils.showToast(if (GroupStatusUtils.isUnitShown(mUnit)) R.string.show_on_store_group_profile else R.string.not_show_on_store_group_profile)
        EventBusHelper.post(UnitShowStatusEvent(groupUnitId, showStatus))
    }

    override fun onDestroyView() {
        // Cancels a pending tip hide so it cannot run against a view that has been torn down.
        val pendingHide = requireView().findViewById<TextView>(R.id.tv_showStatus).tag
        if (pendingHide is Runnable) {
            requireView().findViewById<TextView>(R.id.tv_showStatus).removeCallbacks(pendingHide)
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Paired with the register call in onCreate; it stays registered across view recreation so
        // that events still update mUnit.
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    /**
     * Copies four property groups from the event's unit into the existing mUnit instead of
     * replacing it, so the adapter binder keeps pointing at current data. The screen is rebuilt
     * only while a view exists.
     */
    @org.greenrobot.eventbus.Subscribe
    fun onPostUnitEvent(event: UnitStatePayload) {
        event.unit?.also {
            mUnit.commonProperty = it.commonProperty
            mUnit.ownedProperty = it.ownedProperty
            mUnit.contacts = it.contacts
            mUnit.unitDetailRsp = it.unitDetailRsp
            if (view != null) initView()
        }
    }


    companion object Factory {

        /**
         * Builds the argument bundle under the keys that the lazy fields and onCreate read back:
         * params1 is the unit, params2 the group and params3 the original unit id.
         */
        fun newInstance(group: Group, unit: Unit, originUnitId: String, isFake: Boolean): HouseDetailFragment {
            return HouseDetailFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isFake", isFake)
                    putSerializable("params1", unit)
                    putSerializable("params2", group)
                    putString("params3",originUnitId)
                }
            }
        }
    }

    /**
     * Hides the guide tip view; it is shared between the delayed post, the click handler and
     * onDestroyView through the button's tag.
     */
    private class HideViewRunnable(val view: View) : Runnable {

        override fun run() {

            view.makeGone()
        }
    }

    /**
     * Delivered on the main thread. It does nothing while the activity is finishing and otherwise
     * opens the unit agent's member profile within the current group.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun navigatorPersonalPage(event: AccountPayload) {
        if (activity!!.isFinishing) {
            return
        }
        Navigator.openGroupMemberProfile(activity!!, currentGroup, mUnit.agentId)
    }
}
