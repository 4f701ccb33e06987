/*
 * Group client list screen that wires a CustomerListPresenter to a GroupSellModel, which reports
 * client type 0 and is filtered by the group parameter from getParams.
 */
package com.zennevex.agent.ui.module.groupclient.forsell

import com.zennevex.agent.ui.module.clientmanager.ClientManagerContract
import com.zennevex.agent.ui.module.clientmanager.CustomerListPresenter
import com.zennevex.agent.ui.module.groupclient.GroupTypeClientManagerFragment

class GroupSellClientMangerFragment : GroupTypeClientManagerFragment() {

    override fun createPresenter(): ClientManagerContract.Presenter {
        return CustomerListPresenter(GroupSellModel(context, getParams()), this)
    }
}
