/*
 * Shows one client's profile as a RecyclerView list built from a CustomerInfo that the presenter
 * delivers, and sends the user's actions (write follow-up, call, recycle, menu options) to the
 * presenter or to other screens. The intent supplies the client id ("params1"), a mode int
 * ("params2") where 0 means the agent's own client, and a group id ("params3") that is looked up
 * among the session agent's groups. Each resume calls presenter.onStart, and results come back
 * through showData, which rebuilds the whole adapter list and sets which bottom buttons are
 * visible for the mode. The activity stays on the event bus from onCreate to onDestroy so it can
 * react to follow-up deletions and outgoing-call events. customerInfo stays null until the first
 * CustomerInfo arrives, and most actions do nothing before then.
 */
package com.zennevex.agent.ui.module.clientprofile

import org.jetbrains.anko.sendSMS
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView

import com.caltarix.extension.alert
import com.caltarix.extension.copyToClipboard
import com.caltarix.extension.makeGone
import com.caltarix.extension.makeInvisible
import com.caltarix.extension.putExtras
import com.caltarix.extension.show

import com.zennevex.agent.R
import com.zennevex.agent.ViewIds
import com.zennevex.agent.activity.CommonActivity
import com.zennevex.agent.constant.AppConstants
import com.zennevex.agent.event.FollowUpPayload
import com.zennevex.agent.event.Observer
import com.zennevex.agent.event.TextPayload
import com.zennevex.agent.manager.EventBusHelper
import com.zennevex.agent.manager.SessionManager
import com.zennevex.agent.utils.AgentImageUtils
import com.zennevex.agent.ui.base.activity.BaseMvpActivity
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.ui.module.addclient.AddClientActivity
import com.zennevex.agent.ui.module.clientprofile.model.AllMatchItem
import com.zennevex.agent.ui.module.clientprofile.model.ClientDetailData
import com.zennevex.agent.ui.module.clientprofile.model.ClientDetailItem
import com.zennevex.agent.ui.module.clientprofile.model.ClientDetailLabelItem
import com.zennevex.agent.ui.module.clientprofile.model.EmptyItem
import com.zennevex.agent.ui.module.clientprofile.model.EmptyProfileItem
import com.zennevex.agent.ui.module.clientprofile.model.FollowUpData
import com.zennevex.agent.ui.module.clientprofile.model.FollowUpItem
import com.zennevex.agent.ui.module.clientprofile.model.MatchGroupUnitItem
import com.zennevex.agent.ui.module.clientprofile.model.MatchGroupUnitModel
import com.zennevex.agent.ui.module.clientprofile.model.MatchUnitItem
import com.zennevex.agent.ui.module.clientprofile.model.NoDataItem
import com.zennevex.agent.ui.module.clientprofile.model.NoDataModel
import com.zennevex.agent.ui.module.modifyClient.modifystate.ModifyClientStateActivity
import com.zennevex.agent.utils.ClipboardHelper
import com.zennevex.agent.utils.CustomerStateText
import com.zennevex.agent.utils.DialogUtils
import com.zennevex.agent.utils.Navigator
import com.zennevex.agent.utils.TimeFormatter
import com.zennevex.agent.widget.bottom.BottomPushDialog

import io.swagger.client.model.Agent
import io.swagger.client.model.CustomerInfo
import io.swagger.client.model.Group
import io.swagger.client.model.Nothing

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime

/**
 * Serves as the View for ClientProfileContract and as an event-bus Observer; the presenter comes
 * from BaseMvpActivity through createPresenter.
 */
class ClientProfileActivity : BaseMvpActivity<ClientProfileContract.Presenter>(), Observer, ClientProfileContract.View2 {

    /**
     * Delegates to newPresenter, which hands this activity to the presenter as its view.
     */
    override fun createPresenter(): ClientProfileContract.Presenter {
        return newPresenter()
    }

    fun newPresenter(): ClientProfileContract.Presenter = ClientProfilePresenter(this)

    override fun getLayoutId() = R.layout.activity_client_profile

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so coming back from any screen opened here
        // asks the presenter to start again.
        presenter.onStart()
    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pairs with unregister in onDestroy, so events are received for the whole lifetime,
        // including while paused.
        EventBusHelper.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    @Subscribe
    fun deleteFollowUp(event: FollowUpPayload) {
        if (customerInfo != null) {
            presenter.removeCustomer(event.followUp.rid)
                .subscribe({ _ ->
                    if (event.followUp != null) {
                        mAdapter.items.find { item ->
                            item is FollowUpData
                                && item.followUp.rid == event.followUp.rid
                        }?.let {
                            mAdapter.items.remove(it)
                        }
                        // Example: if the removed follow-up was the only FollowUpData row, none
                        // remain, so one "no follow-up" placeholder row is appended to keep the
                        // section visible.
                        if (mAdapter.items.none { it is FollowUpData }) {
                            mAdapter.items.add(NoDataModel(getString(R.string.no_follow_up)))
                        }
                        // A full refresh is used because the list may have lost one row and gained
                        // another.
                        mAdapter.notifyDataSetChanged()
                        showResult("")
                    }
                    hideLoading()
                }, ::onError)
        }
    }

    override fun initViews() {
        findViewById<TextView>(ViewIds.tv_title).setText(R.string.client_profile)

        findViewById<ImageButton>(ViewIds.ib_back).setOnClickListener { onBackPressed() }
        // The menu button shows only in mode 0. In other modes it is hidden, but its click
        // listener below is still attached.
        if (isOwnClient()) {
            findViewById<ImageButton>(ViewIds.ib_menu).show()
        } else {
            findViewById<ImageButton>(ViewIds.ib_menu).makeInvisible()
        }
        findViewById<ImageButton>(ViewIds.ib_menu).setOnClickListener { showActionMenu() }
        // Opens CommonActivity with the write-follow-up tag and the client id.
        // FLAG_ACTIVITY_NEW_TASK is added only when the view's context is not an Activity, because
        // Android requires that flag to start an activity from a non-Activity context.
        findViewById<FrameLayout>(ViewIds.fl_followUp).setOnClickListener { view ->
            customerInfo?.let {
                val context = view.context
                val intent = Intent(context, CommonActivity::class.java)
                putExtras(intent,
                    "params1" to AppConstants.CLIENT_WRITE_FOLLOW_UP_TAG,
                    "params2" to it.id,
                    bundle = null)
                if (context is Activity) {
                    context.startActivity(intent)
                } else {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            }
        }
        findViewById<FrameLayout>(ViewIds.fl_makeCall).setOnClickListener {
            customerInfo?.let {
                // For own clients, the id and phone are stored in ClipboardHelper before dialing.
                // OutGoingCallEvent later reads that id to open the follow-up screen and then
                // clears both values.
                if (isOwnClient()) {
                    ClipboardHelper.setClipPhone(it.id)
                    ClipboardHelper.setClipText(it.basicInfo.phone)
                }
                Navigator.dialPhone(this, it.basicInfo.phone)
            }
        }
        findViewById<FrameLayout>(ViewIds.fl_recover).setOnClickListener {
            // A missing group or roleType counts as 0 and leads to the permission-denied dialog;
            // only roleType 1 reaches the recycle confirmation.
            val roleType = mGroup?.roleType ?: 0
            if (1 == roleType) {
                showRecycleConfirm()
            } else {
                showPermissionDeniedDialog()
            }
        }
        findViewById<RecyclerView>(ViewIds.recyclerView).adapter = mAdapter
    }

    private fun showPermissionDeniedDialog() {
        // Skips the dialog once the activity is finishing, so no dialog is attached to a window
        // that is going away.
        if (!isFinishing) {
            AlertDialog.Builder(this)
                .setTitle(R.string.permission_deny_for_submanager_recycler_title)
                .setMessage(R.string.permission_deny_for_submanager_recycler_message)
                .setPositiveButton(R.string.dialog_okn, null)
                .show()
        }
    }

    private fun showRecycleConfirm() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.dialog_recycle_client_title))
        builder.setMessage(getString(R.string.dialog_recycle_client_message))
        builder.setNegativeButton(getString(R.string.cancel), null)
        // The confirm button submits the loaded customer to the presenter; if no profile has
        // loaded, nothing happens.
        builder.setPositiveButton(getString(R.string.dialog_recycle_ok)) { dialog, which ->
            customerInfo?.let {
                presenter.onSubmit(it)
            }
        }
        builder.show()
    }

    override fun getCustomerId(): String? {
        return mClientId
    }

    /**
     * Returns the resolved group's id, or null when "params3" matched no group.
     */
    override fun getCustomerName(): String? {
        return mGroup?.groupId
    }

    override fun refreshProfile() {
        // Closes the screen instead of reloading it in place.
        finish()
    }

    /**
     * Assigned only in showData when a CustomerInfo arrives. Every action that needs client
     * details null-checks it.
     */
    private var customerInfo: CustomerInfo? = null
    private fun showActionMenu() {
        // The label is chosen when the menu opens, but the option below checks hasClientState
        // again when tapped, so both use the state at their own moment.
        val recoverText = if (hasClientState())
            getString(R.string.recover_as_purpose_client) else getString(R.string.save_as_data_client)
        BottomPushDialog.Builder(this)
            .addBlackOption(getString(R.string.modify_information), object : BottomPushDialog.OptionClickListener {
                override fun onSelected() {
                    modifyClientInfo()
                }
            })
            .addBlackOption(getString(R.string.send_text_message), object : BottomPushDialog.OptionClickListener {
                override fun onSelected() {
                    sendTextMessageTo()
                }
            })
            .addBlackOption(getString(R.string.copy_phone), object : BottomPushDialog.OptionClickListener {
                override fun onSelected() {
                    copyPhoneNumber()
                }
            })
            .addBlackOption(recoverText, object : BottomPushDialog.OptionClickListener {
                override fun onSelected() {
                    customerInfo?.let {
                        // With a nonzero state, it shows loading and calls presenter.onBack.
                        // Otherwise it opens ModifyClientStateActivity with the whole CustomerInfo
                        // in "params1", using plain startActivity, so no result is delivered back
                        // here.
                        if (hasClientState()) {
                            showLoading()
                            presenter.onBack()
                        } else {
                            val context: Context = this@ClientProfileActivity
                            val intent = Intent(context, ModifyClientStateActivity::class.java)
                            putExtras(intent, "params1" to it, bundle = null)
                            if (context is Activity) {
                                context.startActivity(intent)
                            } else {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                context.startActivity(intent)
                            }
                        }
                    }
                }
            })
            .addDangerOption(getString(R.string.delete_client), object : BottomPushDialog.OptionClickListener {
                override fun onSelected() {
                    deleteClient()
                }
            })
            .build().show()
    }

    private fun hasClientState(): Boolean {
        // A null state and a state of 0 both count as having no state.
        return (customerInfo?.state ?: 0) != 0
    }

    private fun modifyClientInfo() {
        // Requires a logged-in session. It starts AddClientActivity for a result using the add
        // request code (0), and onActivityResult handles that result.
        if (SessionManager.isLoggedIn()) {
            customerInfo?.let {
                val requestCode = getAddRequestCode()
                val intent = Intent(this, AddClientActivity::class.java)
                putExtras(intent, "params1" to it)
                startActivityForResult(intent, requestCode)
            }
        } else {
            DialogUtils.showLoginDialog(this)
        }
    }

    private fun deleteClient() {
        // Asks for confirmation first. The positive button dismisses the dialog and then calls
        // presenter.onEdit; the negative button only closes it.
        alert {
            title("")
            message("删除后不可恢复。")
            positiveButton("") {
                it.dismiss()
                presenter.onEdit()
            }
            negativeButton("")
        }.show()
    }

    private fun copyPhoneNumber() {
        customerInfo?.let {
            // Copies the client's phone number through the extension helper, then shows a result
            // message.
            copyToClipboard(it.basicInfo.phone)
            showResult("")
        }
    }

    private fun sendTextMessageTo() {
        customerInfo?.let {
            sendSMS(it.basicInfo.phone)
        }
    }

    /**
     * Lazy, so the extra is read from the intent on first use; it is null when the extra is
     * absent.
     */
    private val mClientId: String? by lazy { intent.getStringExtra("params1") }

    private fun getClientMode(): Int {
        // Defaults to 0 when the extra is absent, so a missing mode is treated as the agent's own
        // client.
        return intent.getIntExtra("params2", 0)
    }

    private fun isOwnClient(): Boolean {
        return getClientMode() == 0
    }

    /**
     * Resolved once on first access. It is null if the agent has no groups or none has the group
     * id from "params3".
     */
    private val mGroup: Group? by lazy {
        val groupId = intent.getStringExtra("params3")
        agent.groups?.find { it.groupId == groupId }
    }

    /**
     * Fetched once from SessionManager and reused for follow-up names and photos.
     */
    private val agent: Agent by lazy { SessionManager.getAgent() }

    /**
     * Registers binders for the row types that showData adds. Callers change items directly and
     * then call notifyDataSetChanged.
     */
    private val mAdapter by lazy {
        MultiTypeAdapter.Builder<MultiTypeAdapter.ItemLayoutProvider>()
            .addBinder(ClientDetailItem())
            .addBinder(NoDataItem())
            .addBinder(ClientDetailLabelItem())
            .addBinder(MatchUnitItem())
            .addBinder(FollowUpItem())
            .addBinder(AllMatchItem())
            .addBinder(MatchGroupUnitItem())
            .addBinder(EmptyProfileItem())
            .build()
    }

    /**
     * A Nothing result is treated as an error and leaves the screen. A CustomerInfo result
     * replaces the whole list, and other types are ignored.
     */
    override fun <D> showData(it: D) {
        when (it) {
            is Nothing -> {
                onError("")
                onBackPressed()
            }
            is CustomerInfo -> {
                customerInfo = it
                val detailItem = ClientDetailData(it, getClientMode())
                val list = mAdapter.items
                // Row order is: detail row, spacer, match section (own clients only), spacer, then
                // the follow-up section.
                list.clear()
                list.add(detailItem)
                list.add(EmptyItem())
                if (isOwnClient()) {
                    // shareCount is the matched-unit count. groupsCount is the number of group
                    // entries, not the sum of their unit counts.
                    val shareCount = it.units?.count ?: 0
                    val groupsCount = if (it.groupUnits != null) it.groupUnits!!.size else 0
                    if (shareCount > 0 || groupsCount > 0) {
                        // Example: shareCount 3 and two groups give a home row flagged first but
                        // not last, then group rows where only index 1 is flagged last. With
                        // shareCount 0 and one group, that single group row is flagged both first
                        // and last.
                        if (shareCount > 0) list.add(MatchGroupUnitModel(getString(R.string.home_title), null, shareCount, true, groupsCount <= 0, it))
                        if (it.groupUnits != null && groupsCount > 0) {
                            list.addAll(
                                it.groupUnits.mapIndexed { index, groupUnit ->
                                    MatchGroupUnitModel(
                                        groupUnit.groupName,
                                        groupUnit.groupId,
                                        groupUnit.units?.count ?: 0,
                                        shareCount <= 0 && index == 0,
                                        index == it.groupUnits.size - 1,
                                        it
                                    )
                                }
                            )
                        }
                    } else {
                        // With no matches and a nonzero state, the tip shows the modify time
                        // followed by the state text. A missing modify time is replaced by the
                        // current time.
                        if (it.state != null && it.state != 0) {
                            val sb = StringBuilder()
                            val reason = CustomerStateText.getStateText(this, it)
                            val modifyTime = TimeFormatter.formatRelative(it.modifyTime?.millis
                                ?: DateTime().millis , "", "", "yyyy-M-d HH:mm") + ""
                            sb.append(modifyTime)
                            sb.append(reason)
                            list.add(NoDataModel(getString(R.string.tip_data_client_matcher, sb.toString())))
                        } else {
                            list.add(NoDataModel(getString(R.string.no_match_unit)))
                        }
                    }
                }
                list.add(EmptyItem())
                // Follow-ups are shown only when the list exists and count is above 0. The count
                // field is checked, not the list size.
                if (it.followUps != null && it.followUps.list != null && it.followUps?.count ?: 0 > 0) {
                    // Only index 0 is flagged first. The name falls back to the session agent's
                    // visitor nickname, and the photo falls back to the session agent's photo when
                    // the customer has no agent head photo.
                    list.addAll(it.followUps.list.mapIndexed { index, followUp ->
                        FollowUpData(followUp,
                            index == 0,
                            it.agentName ?: agent.profile?.forVisitor?.nickName,
                            if (it.agentHeadPhoto == null) AgentImageUtils.getAgentPhotoUrl(agent) else AgentImageUtils.buildImageUrl(it.agentId, it.agentHeadPhoto),
                            isOwnClient(), it.agentId)
                    })
                } else {
                    list.add(NoDataModel(getString(if (isOwnClient()) R.string.no_follow_up else R.string.author_not_add_follow_up)))
                }
                mAdapter.notifyDataSetChanged()
                // Mode 0 shows follow-up and call, mode 1 shows none, and mode 2 shows only
                // recover. Any other mode leaves the visibility unchanged.
                when (getClientMode()) {
                    0 -> {
                        findViewById<FrameLayout>(ViewIds.fl_followUp).show()
                        findViewById<FrameLayout>(ViewIds.fl_recover).makeGone()
                        findViewById<FrameLayout>(ViewIds.fl_makeCall).show()
                    }
                    1 -> {
                        findViewById<FrameLayout>(ViewIds.fl_followUp).makeGone()
                        findViewById<FrameLayout>(ViewIds.fl_recover).makeGone()
                        findViewById<FrameLayout>(ViewIds.fl_makeCall).makeGone()
                    }
                    2 -> {
                        findViewById<FrameLayout>(ViewIds.fl_followUp).makeGone()
                        findViewById<FrameLayout>(ViewIds.fl_recover).show()
                        findViewById<FrameLayout>(ViewIds.fl_makeCall).makeGone()
                    }
                }

            }
        }
    }

    /**
     * Used for every failure here. Dismissing the dialog also backs out of the screen.
     */
    fun onError(error: Any?) {
        DialogUtils.showNetworkErrorDialog(this, DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()
            onBackPressed()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK results that carry a CustomerInfo in "params1" are used. The add code
        // also shows the edit dialog before passing the customer to the presenter.
        if (resultCode == Activity.RESULT_OK) {
            val customer = data?.getSerializableExtra("params1") as? CustomerInfo
            if (customer != null) {
                if (requestCode == getAddRequestCode()) {
                    DialogUtils.showEditDialog(this)
                    presenter.onCustomerChanged(customer)
                } else if (requestCode == getModifyRequestCode()) {
                    presenter.onCustomerChanged(customer)
                }
            }
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Runs on the main thread. It reacts only when a client id was stored by the call button,
     * opens the follow-up writer for that id, and clears the stored values so each call triggers
     * it at most once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OutGoingCallEvent(event: TextPayload) {
        if (!TextUtils.isEmpty(ClipboardHelper.getClipPhone())) {
            val intent = Intent(this, CommonActivity::class.java)
            intent.putExtra("params1", AppConstants.CLIENT_WRITE_FOLLOW_UP_TAG)
            intent.putExtra("params2", ClipboardHelper.getClipPhone())
            intent.putExtra("params3", "")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            ClipboardHelper.setClipPhone("")
            ClipboardHelper.setClipText("")
        }

    }

    /**
     * The request codes tell results apart in onActivityResult; the add code is also used when
     * launching AddClientActivity.
     */
    companion object {
        private val REQUEST_ADD_CLIENT = 0
        private var REQUEST_MODIFY_STATE = 1
        private const val MODE_SHARED = 2

        fun getAddRequestCode() = REQUEST_ADD_CLIENT
        private fun getModifyRequestCode() = REQUEST_MODIFY_STATE
    }
}
