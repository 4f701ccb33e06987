/*
 * Shows a customer's matched units as tabs, one ClientMatchUnitFragment per tab, each given the
 * customer and one GroupUnit. An optional home tab holds the customer's own units, and one tab
 * follows for each group unit. The tab matching the group id passed in the intent opens first. The
 * tab strip and divider are hidden when there is only one tab.
 */
package com.zennevex.agent.ui.module.clientmatchunit

import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import com.caltarix.extension.makeGone
import com.caltarix.extension.setTextResource
import com.caltarix.extension.show
import com.zennevex.agent.R
import com.zennevex.agent.ui.base.activity.BaseActivity
import com.orhanobut.logger.Logger
import io.swagger.client.model.CustomerInfo
import io.swagger.client.model.GroupUnit
import kotlinx.android.synthetic.main.activity_client_match_unit.*
import org.jetbrains.anko.bundleOf

class ClientMatchUnitActivity : BaseActivity() {
    /**
     * Requires a CustomerInfo extra under params1; the cast throws if it is absent.
     */
    private val mCustomer by lazy { intent.getSerializableExtra("params1") as CustomerInfo }

    private val currentGroupId by lazy { intent.getStringExtra("params2") }

    override fun getLayoutId(): Int = R.layout.activity_client_match_unit

    override fun initData() {
    }

    override fun initViews() {
        Logger.d("${javaClass.simpleName}.initEvent()-->${System.currentTimeMillis()}")

        // The title count falls back to 0 when matchUnitCount is null.
        tv_title.setTextResource(R.string.auto_match_format, mCustomer.matchUnitCount ?: 0)

        ib_back.setOnClickListener {
            onBackPressed()
        }

        val mFragments = ArrayList<Fragment>()
        // index of the tab to open first; shifted by one when the home tab is present
        var count = 0
        if (mCustomer.units != null && mCustomer.units.count>0) {
            val groupUnit = GroupUnit()
            // Example: with the home tab present and a group id given, count becomes 1, so a match
            // at group index 2 later yields tab position 3.
            if (currentGroupId==null) count=0 else count++
            groupUnit.groupName(getString(R.string.home_title))
            groupUnit.units(mCustomer.units)
            mFragments.add(Fragment.instantiate(this, ClientMatchUnitFragment::class.java.name,
                    bundleOf("params1" to mCustomer, "params2" to groupUnit)))
        }

        mCustomer.groupUnits?.forEachIndexed { index, groupUnit2 ->
            if (groupUnit2.groupId==currentGroupId){
                if (count>0)count+=index else count=index
            }
            mFragments.add(Fragment.instantiate(this, ClientMatchUnitFragment::class.java.name,
                    bundleOf("params1" to mCustomer, "params2" to groupUnit2)))
        }

        view_pager.adapter = ClientMatchPagerAdapter(mFragments, supportFragmentManager)
        view_pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener(){
            override fun onPageSelected(position: Int) {
                // Raises the retained-page limit to the furthest page visited, so pages already
                // opened stay alive instead of being rebuilt.
                view_pager.offscreenPageLimit = Math.max(view_pager.offscreenPageLimit,position)
            }
        })
        indicator.setupWithViewPager(view_pager)
        if (indicator.tabCount > 1) {
            indicator.show()
            divider.show()
            // The initial selection is only applied when tabs are shown; a single page already
            // sits at position 0.
            view_pager.currentItem=count
        } else {
            divider.makeGone()
            indicator.makeGone()
        }

    }

}
