/*
 * Runs a form screen for adding a new client or editing an existing one. initData fills the
 * widgets from a CustomerInfo extra, or from a phone and type extra, and then attaches the
 * group-sync view. The user edits values through bottom option dialogs, numeric keyboard popups,
 * picker dialogs, the contact picker and EventBus tag events. Price and area bounds live in shared
 * int fields that only onConfirm writes; those fields feed both the reopened keyboards and the
 * View2 getters. On save the presenter reads the form back through those getters and answers
 * through showData or showResult.
 */
package com.zennevex.agent.ui.module.addclient

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.support.v7.app.AlertDialog
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.caltarix.extension.alert
import com.caltarix.extension.gone
import com.caltarix.extension.toggleSoftInput
import com.caltarix.extension.visible
import com.zennevex.agent.R
import com.zennevex.agent.bean.KeyBoardDataBean
import com.zennevex.agent.manager.SessionManager
import com.zennevex.agent.util.ErrorMessages
import com.zennevex.agent.event.TagListPayload
import com.zennevex.agent.retrofit.ServerException
import com.zennevex.agent.ui.base.activity.BaseMvpActivity
import com.zennevex.agent.ui.dialog.subarea.AreaPickerDialog
import com.zennevex.agent.ui.dialog.communitypicker.CommunityPickerDialog
import com.zennevex.agent.ui.dialog.section.SectionPickerDialog
import com.zennevex.agent.utils.ClientUtils
import com.zennevex.agent.utils.ContactPicker
import com.zennevex.agent.utils.DialogUtils
import com.zennevex.agent.widget.bottom.BottomPushDialog
import com.zennevex.agent.widget.dialog.SelectPhoneDialog
import com.zennevex.agent.widget.housetype.NumberKeyboardPopup
import com.zennevex.agent.widget.housetype.QuickTagKeyboardPopup
import com.zennevex.agent.widget.sync2group.SyncToGroupView
import com.orhanobut.logger.Logger
import io.swagger.client.model.CommunityInfo
import io.swagger.client.model.Customer
import io.swagger.client.model.CustomerInfo
import io.swagger.client.model.DistrictInfo
import io.swagger.client.model.Group
import kotlinx.android.synthetic.main.activity_add_client.*
import com.zennevex.agent.ui.widget.text
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections

class AddClientActivity :
        BaseMvpActivity<AddClientContract.Presenter>(),
        TextWatcher,
        View.OnClickListener,
        AddClientContract.View2,
        NumberKeyboardPopup.OnConfirmListener,
        SyncToGroupView.SummaryFormatter,
        SyncToGroupView.SelectionListener {
    /**
     * These request codes pick the branch in onActivityResult. ContactPicker is built with
     * CONTACT_REQUEST_CODE so the two match.
     */
    companion object Constants {
        val CONTACT_REQUEST_CODE = 0
        val COMMUNITY_REQUEST_CODE = 1
        /**
         * Label onConfirm shows when both bounds are zero. The three formats that follow receive a
         * number that is already joined with its unit.
         */
        val UNLIMITED_TEXT = "不限"
        val ABOVE_FORMAT = "%s以上"
        val BELOW_FORMAT = "%s以下"
        val RANGE_FORMAT = "%s~%s"
    }

    // 意向优先级
    private val mPriorities: Array<String> by lazy {
        // Index-aligned with mPriorityDisplays: the picker lists the display entry and writes the
        // mPriorities entry at the same index into tv_priority. getPriority then turns that
        // entry's index back into a bit.
        resources.getStringArray(R.array.client_priority)
    }
    // 意向优先级 对应显示的名字
    private val mPriorityDisplays: Array<String> by lazy {
        resources.getStringArray(R.array.client_priority_display)
    }
    /**
     * Index 0 is sale and index 1 is rent. The same index is used as the ViewSwitcher child and as
     * the value getTypeIndex returns.
     */
    private val mTypes: Array<String> by lazy { resources.getStringArray(R.array.client_type) }

    // 键盘顶部显示文字
    private val mTotalPriceInfo: Array<String> by lazy {
        // Each of the three title/unit arrays must hold at least four strings, because the
        // build*Bean helpers read indices 0 to 3.
        resources.getStringArray(R.array.total_price_title_unit)
    }
    private val mRentPriceInfo: Array<String> by lazy {
        resources.getStringArray(R.array.rent_price_title_unit)
    }
    private val mAreaInfo: Array<String> by lazy {
        resources.getStringArray(R.array.area_title_unit)
    }
    private val mDoorModels: Array<String> by lazy {
        // Position e-1 holds the name for section code e. initData maps codes 1..5 to names, and
        // getSections maps names back as index+1.
        resources.getStringArray(R.array.list_door_model)
    }
    private val mClientSource: Array<String> by lazy {
        resources.getStringArray(R.array.list_client_source)
    }

    private val mContactUtil: ContactPicker by lazy { ContactPicker(CONTACT_REQUEST_CODE) }

    /**
     * selectedCommunities is the current choice and is handed out as-is by getCommunities.
     * pendingCommunities keeps every chosen community that the presenter's list lacks, so later
     * picker openings receive it too.
     */
    private val selectedCommunities = ArrayList<CommunityInfo>()
    private val pendingCommunities = ArrayList<CommunityInfo>()
    /**
     * Built once on first use from the session agent's groups, keeping only groupType 1. A null
     * groupType counts as 0 and is excluded.
     */
    private val mAllGroup: List<Group> by lazy {
        ArrayList<Group>().apply {
            SessionManager.getAgent().groups?.forEach { group ->
                if (group.groupType ?: 0 == 1) {
                    add(group)
                }
            }
        }
    }

    /**
     * Replaced wholesale by onSelectionChanged, returned by getGroups and checked before saving.
     */
    private val selectedGroups: ArrayList<Group> = ArrayList()
    private var communityPickerDialog: CommunityPickerDialog? = null

    /**
     * Null means add mode. clientId is copied from it and later picks the success toast in
     * showData.
     */
    private var customerInfo: CustomerInfo? = null
    /**
     * Sale and rent share the total-price pair: onConfirm codes 2 and 3 both write it. In these
     * four bounds, 0 means no bound, and the getters turn 0 into null.
     */
    private var maxTotalPrice: Int = 0
    private var minTotalPrice: Int = 0
    private var maxArea: Int = 0
    private var minArea: Int = 0

    private var district: DistrictInfo? = null
    private var clientId: String? = null
    /**
     * Read from the boolean extra params2. Add mode also reads params2 as an int for the type, so
     * each read falls back to its default when that kind of value is absent.
     */
    private var syncDefaultChecked: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.activity_add_client
    }

    override fun createPresenter(): AddClientContract.Presenter {
        return AddClientPresenter(this, this)
    }

    /**
     * Most tappable views share onClick. The name watcher is this activity, which keeps Save
     * enabled only while a name exists. The two purpose labels get bold-when-filled watchers.
     */
    override fun initViews() {
        let_name.requestFocus()
        btn_cancel.setOnClickListener(this)
        btn_save.setOnClickListener(this)
        fl_priority.setOnClickListener(this)
        btn_import.setOnClickListener(this)
        vs_container.setOnClickListener(this)
        let_area.setOnClickListener(this)
        fl_source.setOnClickListener(this)
        let_purposeType.setOnClickListener(this)
        ll_purposeBlock.setOnClickListener(this)
        ll_purposeCommunity.setOnClickListener(this)
        let_phone.setOnClickListener(this)
        let_name.setOnClickListener(this)
        fl_type.setOnClickListener(this)
        let_name.addTextWatcher(this)
        rg_gender.setOnClickListener(this)
        val boldWatcher1 = BoldTextWatcher(tv_purposeCommunity)
        tv_purposeCommunity.addTextChangedListener(boldWatcher1)
        val boldWatcher2 = BoldTextWatcher(tv_purposeBlock)
        tv_purposeBlock.addTextChangedListener(boldWatcher2)
        stgv_clientView.setOnClickListener(this)

        // 备注输入框文本滚动与焦点监听
        et_note.movementMethod = ScrollingMovementMethod.getInstance()
        // The touch listener is attached only while the note box has focus, so an unfocused note
        // box does not hold the scroll gesture back from its parent.
        et_note.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                et_note.setOnTouchListener(ScrollTouchListener())
            } else {
                et_note.setOnTouchListener(null)
            }
        }

        // 微信号输入框与显示文本之间的切换
        val boldWatcherWeChat = BoldTextWatcher(et_weChat)
        et_weChat.addTextChangedListener(boldWatcherWeChat)
        val boldWatcherTvWeChat = BoldTextWatcher(tv_weChat)
        tv_weChat.addTextChangedListener(boldWatcherTvWeChat)
        // tv_weChat displays the value and et_weChat edits it. Tapping the label hides it, shows
        // the editor and opens the keyboard; the editor mirrors every change into the label.
        tv_weChat.setOnClickListener { v ->
            v.gone()
            et_weChat.visible()
            et_weChat.toggleSoftInput(true)
        }
        et_weChat.addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        tv_weChat.text = s
                    }

                    override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                    ) {}

                    override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                    ) {}
                }
        )
        // Losing focus swaps back to the label, which already holds the mirrored text.
        et_weChat.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                et_weChat.visible()
                tv_weChat.gone()
            } else {
                et_weChat.gone()
                tv_weChat.visible()
            }
        }
    }

    override fun formatSummary(syncedGroup: Collection<Group>): String =
            ClientUtils.parseClientSyncedGroupName(syncedGroup)

    /**
     * Copies the selection into the activity's own list rather than keeping the caller's list.
     */
    override fun onSelectionChanged(selections: List<Group>) {
        selectedGroups.clear()
        selectedGroups.addAll(selections)
    }

    /**
     * Edit mode applies when params1 deserialises as a CustomerInfo. Otherwise the safe cast
     * yields null and params1 is read as a phone string instead.
     */
    override fun initData() {
        super.initData()
        val info = intent.getSerializableExtra("params1") as? CustomerInfo
        syncDefaultChecked = intent.getBooleanExtra("params2", false)
        customerInfo = info
        tv_title.setText(R.string.client_information)
        if (customerInfo != null) {
            clientId = customerInfo!!.id
            let_phone.text = customerInfo!!.basicInfo.phone
            let_name.setText(customerInfo!!.basicInfo.name)
            et_weChat.setText(customerInfo!!.basicInfo.wechat)
            // 性别
            if (customerInfo!!.basicInfo.gender != null) {
                // Stored gender is 1-based: gender 2 checks child index 1. getGenderIndex performs
                // the reverse mapping.
                val rb = rg_gender.getChildAt(customerInfo!!.basicInfo.gender.toInt() - 1)
                rg_gender.check(rb.id)
            }

            // 设置意向优先级
            if (customerInfo!!.property.priority != null) {
                val priorityLevel = customerInfo!!.property.priority
                // Only the first name returned for the level is shown, and it is also kept as the
                // tag of fl_priority.
                val priority = SessionManager.getPriorityNames(priorityLevel.toInt())
                if (priority != null && priority.isNotEmpty()) {
                    tv_priority.text = priority[0]
                    fl_priority.tag = priority[0]
                }
            }

            // 设置客源
            if (customerInfo!!.property.origin.isNullOrEmpty()) {
                tv_source.setText(R.string.source_default)
            } else {
                tv_source.text = customerInfo!!.property.origin
            }

            // 设置购买/租赁类型 总价/月租
            if (customerInfo!!.requirement.type != null) {
                // Stored bounds go through onConfirm so the label and the min/max fields are set
                // exactly as keyboard entry would set them. A null bound becomes 0.0, meaning no
                // limit; type 0 uses keyboard code 2 and any other type uses code 3.
                val minPrice = customerInfo!!.requirement.minPrice
                val maxPrice = customerInfo!!.requirement.maxPrice
                if (minPrice != null || maxPrice != null) {
                    if (customerInfo!!.requirement.type == 0) {
                        // 售楼 设置总价
                        onConfirm(
                                2,
                                buildTotalPriceBean(minPrice?.toDouble() ?: 0.0, maxPrice?.toDouble()
                                                ?: 0.0)
                        )
                    } else {
                        // 租赁 设置租金
                        onConfirm(
                                3,
                                buildRentPriceBean(minPrice?.toDouble() ?: 0.0, maxPrice?.toDouble()
                                                ?: 0.0)
                        )
                    }
                }
                setTypeSelection(customerInfo!!.requirement.type)
            }

            // 设置面积
            val minArea = customerInfo!!.requirement.minArea
            val maxArea = customerInfo!!.requirement.maxArea
            if (minArea != null || maxArea != null) {
                onConfirm(
                        1,
                        buildAreaBean(minArea?.toDouble() ?: 0.0, maxArea?.toDouble() ?: 0.0)
                )
            }

            // 设置户型
            val enums = customerInfo!!.requirement.sections
            if (enums != null) {
                // Each known code appends its name plus a space; for example, [2, 1] gives
                // mDoorModels[1] + " " + mDoorModels[0] + " ". getSections splits this text back
                // into codes.
                var type: String = ""
                for (e: Int in enums) {
                    if (e in 1..5) {
                        type += mDoorModels[e - 1] + " "
                    }
                }
                let_purposeType.text = type
            }

            // 设置区域
            if (customerInfo!!.requirement.districts?.isNotEmpty() == true) {
                // Only the first stored district is shown and kept.
                parseDistrictResult(customerInfo!!.requirement.districts?.get(0)!!)
            }

            // 设置小区
            if (customerInfo!!.requirement.communities?.isNotEmpty() == true) {
                parseCommunityResult(customerInfo!!.requirement.communities!!)
            }

            // 设置备注
            et_note.setText(customerInfo!!.remark)
        } else {
            // Add mode: params1 may carry a prefilled phone, and the int extra params2 picks the
            // type, defaulting to 0, which is sale.
            val phone = intent.getStringExtra("params1")
            if (phone != null) {
                let_phone.text = phone
            }
            setTypeSelection(intent.getIntExtra("params2", 0))
        }

        // 加载出所有组
        val allGroupMap: MutableMap<String, Group> = HashMap()
        // Resolves the customer's group ids through this map. Ids that are not among the type-1
        // groups are dropped, and in add mode clientGroups stays null.
        mAllGroup.forEach { allGroupMap[it.groupId] = it }

        val clientGroups =
                customerInfo?.let {
                    val clientGroups = ArrayList<Group>()
                    it.groups?.forEach {
                        val group = allGroupMap[it]
                        if (group != null) {
                            clientGroups.add(group)
                        }
                    }
                    clientGroups
                }

        stgv_clientView
                .setGroups(mAllGroup, clientGroups, customerInfo == null)
                .setOnGroupsChangedListener(this)
                .setSummaryFormatter(this)
                .refresh()
    }

    /**
     * Any nonzero type shows the rent label, while the switcher shows child number type.
     */
    private fun setTypeSelection(type: Int) {
        vs_container.displayedChild = type
        if (type == 0) {
            // 售楼
            tv_type.text = mTypes[0]
        } else {
            // 租赁
            tv_type.text = mTypes[1]
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * isBlank is also true for empty text, so Save stays disabled for a name made only of
     * whitespace.
     */
    override fun afterTextChanged(s: Editable?) {
        val text = let_name.text
        btn_save.isEnabled = !text.isEmpty() && !text.isBlank()
    }

    private fun focusNameField() {
        let_name.requestFocus()
        let_phone.clearFocus()
    }

    /**
     * Taps on the phone or name field only move focus there, which keeps the keyboard open. Every
     * other tap first returns focus to the name field and hides the keyboard.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.let_phone || v.id == R.id.let_name) {
            v.requestFocus()
            return
        }

        // 只要点击页面的其他位置 就应该让姓名获取焦点
        focusNameField()
        v.toggleSoftInput(false)
        when (v.id) {
            R.id.btn_cancel -> onBackPressed()
            R.id.btn_save ->
                    if (DialogUtils.checkNetworkAndTip(this)) {
                        // 若该客户在转化之前已分组，在页面取消了所有已分组，则弹出提示框，用户确认后才可保存。
                        val clientGroups = customerInfo?.groups
                        // When the customer had groups before and none are selected now, saving
                        // waits for the dialog's positive button, which calls presenter.onSave
                        // itself.
                        if (!clientGroups.isNullOrEmpty() && selectedGroups.isEmpty()) {
                            showCancelSyncDialog()
                            return
                        }
                        presenter.onSave()
                    }
            R.id.rg_gender -> {
                // 性别单选框点击时切换选择 男＜－＞女
                val rg = v as RadioGroup
                val checkedId = rg.checkedRadioButtonId
                // Checks the child after the checked one, wrapping around: with two buttons, 0
                // goes to 1 and 1 goes to 0. When nothing is checked, the id is -1, no child
                // matches and nothing changes.
                for (i in 0 until rg.childCount) {
                    val rb = rg.getChildAt(i) as? RadioButton
                    if (checkedId == rb?.id) {
                        rg.check(rg.getChildAt((i + 1) % rg.childCount).id)
                        break
                    }
                }
            }
            R.id.btn_import -> mContactUtil.pickContact(this)
            // Picking a type only changes the label and the switcher child. The shared price
            // bounds keep whatever values were already entered.
            R.id.fl_type -> {
                val builder = BottomPushDialog.Builder(this)
                for (option in mTypes) {
                    builder.addBlackOption(
                            option,
                            BottomPushDialog.OptionClickListener {
                                tv_type.text = option
                                val index = mTypes.indexOf(option)
                                vs_container.displayedChild = index
                            }
                    )
                }
                builder.build().show()
            }
            R.id.fl_priority -> {
                val builder = BottomPushDialog.Builder(this)
                for (option in mPriorityDisplays) {
                    builder.addBlackOption(
                            option,
                            BottomPushDialog.OptionClickListener {
                                // Maps the tapped display entry to the mPriorities entry at the
                                // same index.
                                tv_priority.text = mPriorities[mPriorityDisplays.indexOf(option)]
                            }
                    )
                }
                builder.build().show()
            }
            R.id.fl_source -> {
                val builder = BottomPushDialog.Builder(this)
                for (option in mClientSource) {
                    builder.addBlackOption(option, BottomPushDialog.OptionClickListener { tv_source.text = option })
                }
                builder.build().show()
            }
            R.id.vs_container -> {
                // Reopens the price keyboard with the stored bounds. Index 0 uses sale code 2, and
                // any other index, including -1 for an unknown label, uses rent code 3.
                val itemType = mTypes.indexOf(tv_type.text.toString())
                val data: KeyBoardDataBean
                val keyboardType: Int

                if (itemType == 0) {
                    data = buildTotalPriceBean(minTotalPrice.toDouble(), maxTotalPrice.toDouble())
                    keyboardType = 2
                } else {
                    data = buildRentPriceBean(minTotalPrice.toDouble(), maxTotalPrice.toDouble())
                    keyboardType = 3
                }
                setKeyboard(data, keyboardType)
            }
            R.id.let_area ->
                    setKeyboard(
                            buildAreaBean(minArea.toDouble(), maxArea.toDouble()),
                            1
                    )
            R.id.let_purposeType -> {
                val suiteText = let_purposeType.text.toString()
                // Turns the space-separated label into the preselected names for the section
                // picker. A split on spaces with trailing empties dropped yields the names in
                // order.
                val suite = suiteText.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val suiteSet: ArrayList<String> = ArrayList()
                for (one in suite) {
                    suiteSet.add(one)
                }
                SectionPickerDialog(this, Arrays.asList(*mDoorModels), suiteSet).show()
            }
            R.id.ll_purposeBlock -> {
                // The picker starts from the current district and returns its result through
                // parseDistrictResult.
                val blockPickerDialog =
                        AreaPickerDialog(this, district, this::parseDistrictResult)
                blockPickerDialog.show()
            }
            R.id.ll_purposeCommunity -> {
                // Kept in a field so that onActivityResult can push a community returned under
                // COMMUNITY_REQUEST_CODE into the open picker.
                communityPickerDialog =
                        CommunityPickerDialog(
                                this,
                                presenter.loadCommunities(),
                                COMMUNITY_REQUEST_CODE,
                                selectedCommunities,
                                pendingCommunities,
                                this::parseCommunityResult
                        )
                communityPickerDialog!!.show()
            }
            // Reopens the group dialog from the current selection. The last argument is false in
            // edit mode and syncDefaultChecked in add mode.
            R.id.stgv_clientView ->
                    stgv_clientView
                            .setGroups(
                                    mAllGroup,
                                    selectedGroups,
                                    if (customerInfo != null) false else syncDefaultChecked
                            )
                            .showDialog()
        }
    }

    private fun showCancelSyncDialog() {
        val title = getString(R.string.cancel_client_sync_2_group_title)
        val message = getString(R.string.cancel_client_sync_2_group_message)

        // The negative button only dismisses, so nothing is saved; the positive button saves even
        // though no groups are selected.
        AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(
                        R.string.dialog_bt_negative,
                        { dialog, which -> dialog.dismiss() }
                )
                .setPositiveButton(
                        R.string.continue_str,
                        { dialog, which ->
                            dialog.dismiss()
                            presenter.onSave()
                        }
                )
                .show()
    }

    private fun parseCommunityResult(communities: List<CommunityInfo>) {
        // Replaces the selection. Communities that appear neither in the presenter's list nor in
        // pending are added to pending, where contains relies on CommunityInfo equality.
        selectedCommunities.clear()
        selectedCommunities.addAll(communities)
        // 服务端列表与待选列表中都没有的小区加入待选列表
        val serverCommunities = presenter.loadCommunities()
        communities.forEach { community ->
            if (!serverCommunities.contains(community) &&
                            !pendingCommunities.contains(community)
            ) {
                pendingCommunities.add(community)
            }
        }
        // For example, names A and B give "A、B". An empty selection gives an empty label and
        // normal weight.
        tv_purposeCommunity.text = communities.joinToString("、") { it.name }
        if (tv_purposeCommunity.text.isNotEmpty()) {
            setTextStyle(tv_purposeCommunity, Typeface.BOLD)
        } else {
            setTextStyle(tv_purposeCommunity, Typeface.NORMAL)
        }
    }

    private fun setTextStyle(textView: TextView, style: Int) {
        textView.setTypeface(Typeface.defaultFromStyle(style), style)
    }

    private fun parseDistrictResult(result: DistrictInfo) {
        this.district = result
        // Joins every sub-area of every area with "、" and then removes the trailing separator:
        // areas [[x, y], [z]] give "x、y、z", and no sub-areas give "".
        val sb = StringBuilder()
        result.areas.forEach { it.subAreas.forEach { sb.append(it).append("、") } }
        if (sb.isNotEmpty()) {
            sb.deleteCharAt(sb.length - 1)
        }
        tv_purposeBlock.text = sb.toString()
    }
    /**
     * Entries 0 and 1 of the array go around data1, and entries 2 and 3 go around data2. The same
     * layout is used by the rent and total-price builders.
     */
    private fun buildAreaBean(data1: Double, data2: Double): KeyBoardDataBean {
        return KeyBoardDataBean(
                mAreaInfo[0],
                data1,
                mAreaInfo[1],
                mAreaInfo[2],
                data2,
                mAreaInfo[3]
        )
    }

    private fun buildRentPriceBean(data1: Double, data2: Double): KeyBoardDataBean {
        return KeyBoardDataBean(
                mRentPriceInfo[0],
                data1,
                mRentPriceInfo[1],
                mRentPriceInfo[2],
                data2,
                mRentPriceInfo[3]
        )
    }

    private fun buildTotalPriceBean(data1: Double, data2: Double): KeyBoardDataBean {
        return KeyBoardDataBean(
                mTotalPriceInfo[0],
                data1,
                mTotalPriceInfo[1],
                mTotalPriceInfo[2],
                data2,
                mTotalPriceInfo[3]
        )
    }

    private fun setKeyboard(bean: KeyBoardDataBean, code: Int) {
        val keyboard = QuickTagKeyboardPopup(this, code, bean)
        // 价格最多输入6位 | 面积最多输入4位
        val maxLength = if (code == 1) 4 else 6
        // Code 1, area, allows 4 digits, and prices allow 6. One filter instance serves both
        // inputs, the popup is anchored at the bottom of sv_container, and Confirm calls
        // onConfirm.
        val filter = DecimalInputFilter(maxLength)
        keyboard.setFilters(arrayOf(filter), arrayOf(filter))
        keyboard.setOnConfirmListener(this)
        keyboard.showAtLocation(
                findViewById(R.id.sv_container) as View,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                0,
                0
        )
    }

    override fun onConfirm(keyboardType: Int, dataBean: KeyBoardDataBean) {
        val data1 = dataBean.data1
        val data2 = dataBean.data2

        var minValue = 0
        var maxValue = 0
        var text = ""

        // A value of 0 means an empty bound. For example, (100, 0) gives min 100 and "100"+unit1
        // in ABOVE_FORMAT, and (300, 100) is reordered to min 100, max 300 in RANGE_FORMAT. (0, 0)
        // gives the unlimited label with both fields 0.
        when {
            data1 == 0.0 && data2 == 0.0 -> {
                text = UNLIMITED_TEXT
            }
            data1 != 0.0 && data2 == 0.0 -> {
                minValue = data1.toInt()
                text = ABOVE_FORMAT.format(minValue.toString() + dataBean.unit1)
            }
            data2 != 0.0 && data1 == 0.0 -> {
                maxValue = data2.toInt()
                text = BELOW_FORMAT.format(maxValue.toString() + dataBean.unit2)
            }
            else -> {
                // Values are truncated by toInt. unit1 always goes with the smaller number and
                // unit2 with the larger, whichever input each came from. Equal inputs show a
                // single value, with min and max both set to it.
                minValue = Math.min(data1, data2).toInt()
                maxValue = Math.max(data1, data2).toInt()
                text =
                        if (data1 == data2) {
                            minValue.toString() + dataBean.unit1
                        } else {
                            RANGE_FORMAT.format(minValue.toString() + dataBean.unit1, maxValue.toString() + dataBean.unit2)
                        }
            }
        }

        // Any code other than 1, 2 or 3 computes the text but stores nothing.
        when (keyboardType) {
            1 -> {
                maxArea = maxValue
                minArea = minValue
                let_area.text = text
            }
            2 -> {
                maxTotalPrice = maxValue
                minTotalPrice = minValue
                let_totalPrice.text = text
            }
            3 -> {
                maxTotalPrice = maxValue
                minTotalPrice = minValue
                let_rentPrice.text = text
            }
        }
    }

    override fun getName(): String {
        return let_name.text.trim().toString()
    }

    override fun getPhone(): String {
        return let_phone.text.toString()
    }

    override fun getPriority(): Int {
        // The index in mPriorities becomes a bit: index 0 gives 1 and index 2 gives 4. Text not
        // found gives -1, and 1 shl -1 shifts by 31, which is Int.MIN_VALUE.
        return 1 shl mPriorities.indexOf(tv_priority.text.toString())
    }

    override fun getGenderIndex(): Int {
        val id = rg_gender.checkedRadioButtonId
        // Returns the 1-based position of the checked button, the same numbering initData reads.
        return rg_gender.indexOfChild(rg_gender.findViewById(id) as View) + 1
    }

    override fun getSource(): String {
        val src = tv_source.text.toString()
        // The placeholder source text is sent as an empty string.
        return if (src == getString(R.string.source_default)) "" else src
    }

    override fun getTypeIndex(): Int {
        return mTypes.indexOf(tv_type.text.toString())
    }

    override fun getBudgetMax(): Int? {
        // The budget and area getters turn the 0 that onConfirm uses for "no bound" into null.
        return if (maxTotalPrice != 0) maxTotalPrice else null
    }

    override fun getBudgetMin(): Int? {
        return if (minTotalPrice != 0) minTotalPrice else null
    }

    override fun getAreaMax(): Int? {
        return if (maxArea != 0) maxArea else null
    }

    override fun getAreaMin(): Int? {
        return if (minArea != 0) minArea else null
    }

    override fun getSections(): ArrayList<Int> {
        // Label names map back to code index+1, and names not found in mDoorModels are skipped.
        // For example, "name1 name0 " gives [2, 1].
        val suite = let_purposeType.text.toString().split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val intList = ArrayList<Int>()
        suite.forEach {
            val host = mDoorModels.indexOf(it)
            if (host != -1) {
                intList.add(host + 1)
            }
        }
        return intList
    }

    /**
     * Holds at most one district, the one last set by parseDistrictResult.
     */
    override fun getDistricts(): ArrayList<DistrictInfo> {
        val district = this.district
        return if (district != null) {
            arrayListOf(district)
        } else {
            arrayListOf()
        }
    }

    override fun getCommunities(): ArrayList<CommunityInfo> {
        // Returns the live list, so it reflects any later picker result.
        return selectedCommunities
    }

    override fun getNote(): String {
        return et_note.text.toString()
    }

    @Subscribe
    fun setText(event: TagListPayload) {
        // EventBus subscriber: sorts the tags in place and writes each tag's string followed by a
        // space. getSections maps back only those strings that equal a mDoorModels name.
        Collections.sort(event.tags)
        var sectionText = ""
        for (one in event.tags) {
            sectionText += one.toString() + " "
        }
        let_purposeType.text = sectionText
    }

    override fun getClientId(): String? {
        return clientId
    }

    override fun getCustomer(): CustomerInfo? {
        return customerInfo
    }

    override fun getGroups(): List<Group> = selectedGroups

    override fun getWeChat(): String {
        return et_weChat.text.trim().toString()
    }

    override fun onPhoneIllegal() {
        // The only button refocuses the phone field and opens the keyboard.
        alert {
                    titleRes(R.string.dialog_title_hint)
                    messageRes(R.string.phone_illegal)
                    negativeButtonRes(R.string.input_again) {
                        let_phone.requestFocus()
                        let_phone.toggleSoftInput(true)
                    }
                }
                .show()
    }

    private class ScrollTouchListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // While the note can scroll, the parent is stopped from taking the gesture until
            // ACTION_UP. Returning false lets the EditText handle the touch itself.
            if (v is EditText && canScroll(v)) {
                // 父类不能拦截touch事件
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    // 松开后父类可拦截touch事件
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            return false
        }

        private fun canScroll(v: EditText): Boolean {
            val scrollY = v.scrollY
            // Content height minus the visible text height: a layout of 500, a view of 300 and
            // paddings of 20 and 20 give 500 - 260 = 240.
            val scrollRange =
                    v.layout.height -
                            (v.height - v.compoundPaddingTop - v.compoundPaddingBottom)
            // Zero means the text fits exactly. Shorter text gives a negative range, and with
            // scrollY 0 the final test is then false.
            if (scrollRange == 0) {
                return false
            }
            val scrollRangeWithoutLast = scrollRange - 1
            return scrollY > 0 || scrollY < scrollRangeWithoutLast
        }
    }

    private class BoldTextWatcher internal constructor(private val target: TextView) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Empty or null text uses normal weight, and any text uses bold.
            val style = if (s == null || s.isEmpty()) Typeface.NORMAL else Typeface.BOLD
            target.setTypeface(Typeface.defaultFromStyle(style), style)
        }
    }

    class DecimalInputFilter(private val maxLength: Int) : InputFilter {
        override fun filter(
                source: CharSequence?,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int
        ): CharSequence? {
            // Each check compares the whole inserted text, which is one character per key press.
            // Deletions arrive with an empty source, so returning "" still lets them through even
            // at the length limit.
            if ("." == source) { // 禁止输入小数点
                return ""
            } else if ("0" == source && "0" == dest.toString()) { // 已有0时禁止再输入0
                return ""
            } else if (dest?.length == maxLength) { // 限制位数
                return ""
            }
            return source
        }
    }

    override fun <E> showResult(t: E) {
        if (t != null && t is ServerException) {
            // A login failure sets status 0 on the agent's customer, creating a new Customer when
            // none exists, saves the agent and shows the login dialog. Other server errors show
            // their message, and anything else goes to the base class.
            val isLogin =
                    ErrorMessages.getInstance().isLoginFailed(t.getError_code())
            if (isLogin) {
                val agent = SessionManager.getAgent()
                val customer = agent.customer ?: Customer()
                customer.status(0)
                SessionManager.saveAgent(agent.customer(customer))
                DialogUtils.showLoginDialog(this)
            } else {
                alert {
                    message(t.error_msg)
                    positiveButtonRes(R.string.dialog_photo_positive) { dialog: DialogInterface ->
                        dialog.dismiss()
                    }
                }.show()
            }
        } else {
            super.showResult(t)
        }
    }

    override fun <D> showData(result: D) {
        // The toast wording depends on whether a client id existed, meaning add or edit. A
        // returned CustomerInfo is passed back under params1 with RESULT_OK before the screen
        // closes.
        if (clientId == null) {
            showToast("添加成功")
        } else {
            showToast("修改成功")
        }
        if (result != null && result is CustomerInfo) {
            setResult(Activity.RESULT_OK, Intent().putExtra("params1", result))
        }
        onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == CONTACT_REQUEST_CODE) {
            // Fills the name from the contact. A single phone number is used directly, and several
            // numbers open a chooser whose selection fills the phone field.
            val contactBean = mContactUtil.onContactResult(this, requestCode, resultCode, data)
            if (contactBean != null) {
                let_name.setText(contactBean.name)
                if (contactBean.phones != null && contactBean.phones.size > 0) {
                    if (contactBean.phones.size > 1) {
                        // 选择号码弹出
                        val selectDialog = SelectPhoneDialog(this)
                        selectDialog.setListener(
                                object : SelectPhoneDialog.OnPhoneSelectedListener {
                                    override fun onPhoneSelected(phone: String) {
                                        let_phone.setText(normalizePhone(phone))
                                        selectDialog.dismiss()
                                    }
                                }
                        )
                        selectDialog.setPhones(contactBean.phones)
                        selectDialog.show()
                    } else {
                        let_phone.setText(normalizePhone(contactBean.phones[0]))
                    }
                }
            }
        } else if (requestCode == COMMUNITY_REQUEST_CODE) {
            val message = data?.toString() ?: "小区数据为空"
            Logger.d(message)
            // Builds a CommunityInfo from the name and id extras and pushes it into the picker, if
            // one has been opened.
            if (data != null) {
                val name = data.getStringExtra("name")
                val id = data.getStringExtra("id")
                val community = CommunityInfo()
                community.name(name)
                community.id(id)
                communityPickerDialog?.refreshSelection(arrayListOf(community))
            }
        }
    }

    private fun normalizePhone(pure: String?): String? {
        // Removes every "+86" and then keeps only digits: "+86 139-1234-5678" becomes
        // "13912345678". Null stays null.
        return pure?.replace("+86", "")?.filter { it in '0'..'9' }
    }
}
