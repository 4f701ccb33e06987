/*
 * Adapts the shared unit-state list screen to the selling list by supplying a path under the app
 * base URL and a presenter backed by GroupSellingModel.
 */
package com.zennevex.agent.ui.module.groupselling

import com.zennevex.agent.constant.AppConstants
import com.zennevex.agent.ui.module.group.unitstatelist.UnitStateContract
import com.zennevex.agent.ui.module.group.unitstatelist.UnitStateListFragment

class GroupSellingFragment : UnitStateListFragment() {
    override fun getFilterType() = AppConstants.BASE_URL + "/app/help/first-blood/sell"

    override fun createPresenter(): UnitStateContract.UnitStatePresenter = GroupSellingPresenter(context, this)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
