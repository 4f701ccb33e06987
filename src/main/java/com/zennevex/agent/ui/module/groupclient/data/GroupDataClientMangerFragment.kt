/*
 * Group client list screen that wires a CustomerListPresenter to a GroupDataModel, which reports
 * client type 2 and is filtered by the group parameter from getParams.
 */
package com.zennevex.agent.ui.module.groupclient.data

import com.zennevex.agent.ui.module.clientmanager.ClientManagerContract
import com.zennevex.agent.ui.module.clientmanager.CustomerListPresenter
import com.zennevex.agent.ui.module.groupclient.GroupTypeClientManagerFragment

class GroupDataClientMangerFragment : GroupTypeClientManagerFragment() {

    override fun createPresenter(): ClientManagerContract.Presenter {
        return CustomerListPresenter(GroupDataModel(context, getParams()), this)
    }
}
