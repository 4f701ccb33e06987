/*
 * Group client list screen that wires a CustomerListPresenter to a GroupRentModel, which reports
 * client type 1 and is filtered by the group parameter from getParams.
 */
package com.zennevex.agent.ui.module.groupclient.forrent

import com.zennevex.agent.ui.module.clientmanager.ClientManagerContract
import com.zennevex.agent.ui.module.clientmanager.CustomerListPresenter
import com.zennevex.agent.ui.module.groupclient.GroupTypeClientManagerFragment

class GroupRentClientMangerFragment : GroupTypeClientManagerFragment() {

    override fun createPresenter(): ClientManagerContract.Presenter {
        return CustomerListPresenter(GroupRentModel(context, getParams()), this)
    }
}
