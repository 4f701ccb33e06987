/*
 * Unit state list screen for a group's other units, backed by a GroupOtherPresenter that builds
 * its own GroupOtherModel.
 */
package com.zennevex.agent.ui.module.groupother

import com.zennevex.agent.constant.AppConstants
import com.zennevex.agent.ui.module.group.unitstatelist.UnitStateContract
import com.zennevex.agent.ui.module.group.unitstatelist.UnitStateListFragment

class GroupOtherFragment : UnitStateListFragment() {

    override fun createPresenter(): UnitStateContract.UnitStatePresenter {
        return GroupOtherPresenter(context,this)
    }

    // 帮助页地址
    override fun getFilterType(): String = AppConstants.BASE_URL + "/app/help/first-blood/other"

    /**
     * Only calls the base implementation, so this screen adds no teardown of its own.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
