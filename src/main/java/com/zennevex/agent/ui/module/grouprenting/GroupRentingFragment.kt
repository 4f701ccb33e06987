/*
 * Adapts the shared unit-state list screen to the renting list by supplying a path under the app
 * base URL and a presenter backed by GroupRentingModel.
 */
package com.zennevex.agent.ui.module.grouprenting

import com.zennevex.agent.constant.AppConstants
import com.zennevex.agent.ui.module.group.unitstatelist.UnitStateContract
import com.zennevex.agent.ui.module.group.unitstatelist.UnitStateListFragment

class GroupRentingFragment : UnitStateListFragment() {

    override fun getFilterType() = AppConstants.BASE_URL + "/app/help/first-blood/rent"

    override fun createPresenter(): UnitStateContract.UnitStatePresenter = GroupRentingPresenter(context, this)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
