/*
 * Shows one unit's profile inside the group workbench: it reads the unit and group from the
 * launching intent, fills the detail and follow-up panes, sets up the bottom bar, then waits for
 * the presenter to deliver extended info that adds the client-match and visitor-statistics panes.
 * Owners of the unit see its synced copy where UnitHelper resolves one, while others see the unit
 * as passed in. mUnit must be set in initViews before getHouseId or isOwner are read.
 */
package com.zennevex.agent.ui.module.houseprofile

import android.support.v4.app.Fragment
import android.widget.LinearLayout
import com.caltarix.extension.makeGone
import com.zennevex.agent.R
import com.zennevex.agent.bean.Unit
import com.zennevex.agent.manager.SessionManager
import com.zennevex.agent.manager.UnitHelper
import com.zennevex.agent.ui.base.activity.BaseMvpActivity
import com.zennevex.agent.ui.module.houseprofile.analysis.VisitorStatisticFragment
import com.zennevex.agent.ui.module.houseprofile.detail.HouseDetailFragment
import com.zennevex.agent.ui.module.houseprofile.followup.DetailFollowUpFragment
import com.zennevex.agent.ui.module.houseprofile.matchclient.DetailMatchClientFragment
import com.zennevex.agent.widget.DetailSelectionDialog
import io.swagger.client.model.Group
import io.swagger.client.model.UnitExtInfo
import kotlinx.android.synthetic.main.activity_house_detail_m.*
import org.jetbrains.anko.bundleOf
import kotlin.properties.Delegates

class HouseProfileActivity : BaseMvpActivity<HouseProfileContract.Presenter>(), HouseProfileContract.View2 {
    /**
     * Reading this before initViews assigns it throws IllegalStateException.
     */
    private var mUnit: Unit by Delegates.notNull()

    private val currentGroup: Group by lazy { intent.getSerializableExtra("params1") as Group }
    /**
     * Computed once on first use, so it depends on mUnit already being set.
     */
    private val isOwner: Boolean by lazy { SessionManager.getAgentId() == mUnit.agentId }

    override fun getLayoutId(): Int = R.layout.activity_house_detail_m

    override fun initViews() {
        mUnit = intent.getSerializableExtra("unit") as Unit
        tv_title.setText(R.string.group_workbench)
        ib_back.setOnClickListener { onBackPressed() }
        val unit = UnitHelper.resolveSyncedUnit(mUnit)
        // The synced copy takes its agent name from the passed unit, or else from the logged-in
        // agent's visitor nickname.
        if (mUnit.agentName != null){
            unit.agentName = mUnit.agentName
        } else{
            val agent = SessionManager.getAgent()
            unit.agentName = agent.profile.forVisitor.nickName
        }
        unit.showStatus = mUnit.showStatus

        this.supportFragmentManager.beginTransaction()
            .replace(R.id.fl_detail,
                HouseDetailFragment.newInstance(currentGroup, unit, mUnit._id, false))
            .replace(R.id.fl_followUp, Fragment.instantiate(this, DetailFollowUpFragment::class.java.name,
                bundleOf("params1" to mUnit,"params2" to currentGroup)))
            .commit()

        updateBottomBar()

        ib_more.setOnClickListener {
            // Owners get the synced copy, falling back to the passed unit when none resolves.
            var unit = if (isOwner) UnitHelper.resolveSyncedUnit(mUnit) ?: mUnit else mUnit
            DetailSelectionDialog(it.context, unit, true).show()
        }
    }
    private fun updateBottomBar(){
        var unit = if (isOwner) UnitHelper.resolveSyncedUnit(mUnit) ?: mUnit else mUnit
        try{
            // a unit whose id is missing or still local has no bottom margin
            val isSiteFormedUnit = unit._id != null && !unit._id.contains("local")
            // An id such as "local-5" makes the flag false, so the bar's margins are zeroed once
            // the view has been laid out.
            if (!isSiteFormedUnit) {
                layout_bottom_nav.post {
                    val params = layout_bottom_nav.layoutParams as LinearLayout.LayoutParams
                    params.setMargins(0, 0, 0, 0)
                }
            }
            boc.setData(unit, isSiteFormedUnit, true)
        } catch (e:Exception){
            boc.setData(unit, true, true)
        }
    }
    override fun getHouseId(): String = mUnit._id

    override fun showExtInfo(extInfo: Any?) {
        // Anything other than UnitExtInfo, including null from the presenter, only hides the
        // divider.
        if (extInfo is UnitExtInfo) {
            val info: UnitExtInfo = extInfo
            this.supportFragmentManager.beginTransaction()
                .replace(R.id.fl_client,
                    Fragment.instantiate(this, DetailMatchClientFragment::class.java.name,
                        bundleOf("params1" to mUnit,"params2" to info)))
                .replace(R.id.fl_analysis,
                    Fragment.instantiate(this,
                        VisitorStatisticFragment::class.java.name, bundleOf("params1" to info)))
                .commit()
        } else divider.makeGone()
    }

    override fun createPresenter(): HouseProfileContract.Presenter = HouseProfilePresenter(this)
}
