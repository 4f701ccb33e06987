/*
 * Lists one group's matched units for a customer, reading the CustomerInfo and GroupUnit from its
 * arguments. It acts as the view for a UnitMatchPresenter, exposing the group id and the group's
 * unit ids. Units are rendered in showUnits as a customer header, one row per unit and, for large
 * groups, a footer. Unit change and delete events arrive over the event bus between onCreate and
 * onDestroy. A hidden unit or a deletion returns to the main screen, while other changes ask the
 * presenter to confirm again.
 */
package com.zennevex.agent.ui.module.clientmatchunit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.caltarix.extension.putExtras
import com.zennevex.agent.activity.MainActivity
import com.zennevex.agent.bean.Unit
import com.zennevex.agent.event.Observer
import com.zennevex.agent.event.UnitHolderPayload
import com.zennevex.agent.event.UnitStatePayload
import com.zennevex.agent.manager.EventBusHelper
import com.zennevex.agent.manager.SessionManager
import com.zennevex.agent.ui.base.activity.BaseMvpFragment
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.ui.module.clientmatchunit.adapter.TooMuchUnitItem
import com.zennevex.agent.ui.module.clientmatchunit.adapter.TooMuchUnitLayout
import com.zennevex.agent.ui.module.clientprofile.model.ClientDetailData
import com.zennevex.agent.ui.module.clientprofile.model.ClientDetailItem
import com.zennevex.agent.ui.module.group.houseitem.GroupBaseItem
import com.zennevex.agent.ui.module.group.houseitem.GroupHouseItem
import com.zennevex.agent.ui.module.group.houseitem.GroupHouseItem2
import com.zennevex.agent.R
import io.swagger.client.model.CustomerInfo
import io.swagger.client.model.GroupUnit
import kotlinx.android.synthetic.main.fragment_client_match_unit.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ClientMatchUnitFragment : BaseMvpFragment<MatchUnitContract.Presenter>(), Observer, MatchUnitContract.View2 {

    private val mCustomer by lazy { arguments.getSerializable("params1") as CustomerInfo }

    private val groupUnit by lazy { arguments.getSerializable("params2") as GroupUnit }

    private val group by lazy {
        // Null when the agent has no groups or none shares this group id.
        SessionManager.getAgent().groups?.firstOrNull { it.groupId==groupUnit.groupId }
    }

    private val mAdapter by lazy {
        MultiTypeAdapter.Builder<MultiTypeAdapter.ItemLayoutProvider>()
                .addBinder(ClientDetailItem())
                .addBinder(GroupHouseItem(if (mCustomer.requirement.type == 0) 0 else 1 , group = group))
                .addBinder(TooMuchUnitItem())
                .build()
    }

    val title: String
        get() = "${groupUnit.groupName}(${groupUnit.units?.count ?: 0})"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate so events are received from creation onward; paired
        // with the unregister in onDestroy.
        EventBusHelper.register(this)
        super.onCreate(savedInstanceState)
    }

    override fun createPresenter(): MatchUnitContract.Presenter {
        return UnitMatchPresenter(this)
    }

    override fun getLayoutId(): Int = R.layout.fragment_client_match_unit

    override fun initView() {
        recyclerView.adapter = mAdapter
    }

    override fun getGroupId(): String {
        return groupUnit.groupId ?: ""
    }

    /**
     * true if the group unit has a non-empty group id
     */
    override fun isAllSelected(): Boolean {
        return !groupUnit.groupId.isNullOrEmpty()
    }

    override fun showUnits(units: List<Unit>) {
        val items = mAdapter.items
        items.clear()
        items.add(ClientDetailData(mCustomer, 0))
        items.addAll(units.map { GroupHouseItem2(it) })
        // The footer depends on the group's full unit count, not the size of units. For example,
        // 150 units in the group adds it even when fewer rows are passed in.
        if ((groupUnit.units?.count?:0)> Companion.maxVisibleUnits){
            items.add(TooMuchUnitLayout())
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun showCounts(counts: Long, total: Long) {
        (presenter as MatchUnitContract.Presenter).onConfirm()
    }

    override fun getSelectedIds(): List<String>? {
        // Null when the group has no units list.
        return groupUnit.units?.list
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifyUnit(event: UnitStatePayload) {
        if (!event.visible){
            navigateToMain()
        }else{
            (presenter as MatchUnitContract.Presenter).onConfirm()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDelUnit(event: UnitHolderPayload){
        // Rows are matched by the row unit's syncUnitId against the deleted unit's _id. The row
        // unit's own _id is then passed to the presenter.
        val found = mAdapter.items.find { it is GroupBaseItem && it.unit.syncUnitId==event.unit._id }
        if (found!=null){
            (presenter as MatchUnitContract.Presenter).onUnitSelected((found as? GroupBaseItem)?.unit?._id)
        }
        // Navigation happens whether or not a matching row was found.
        navigateToMain()
    }

    // Closes the host activity and opens the main screen
    fun navigateToMain() {
        // The isFinishing check stops repeated events from finishing the activity and launching
        // the main screen more than once.
        if (!activity.isFinishing) {
            activity.finish()
            val context: Context = activity
            val intent = Intent(context, MainActivity::class.java)
            putExtras(intent, bundle = null)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    fun onResult(result: Any?) {
        // Only a null result re-runs confirmation; any non-null result is ignored.
        if (result==null){
            (presenter as MatchUnitContract.Presenter).onConfirm()
        }
    }

    override fun onDestroy() {
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    companion object {
        /**
         * Unit count above which showUnits appends the footer row.
         */
        val maxVisibleUnits = 100
    }
}
