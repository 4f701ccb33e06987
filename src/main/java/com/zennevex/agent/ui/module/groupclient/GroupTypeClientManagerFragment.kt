/*
 * Base for the group client list screens: every row is a GroupClientInfo, and subclasses read the
 * group parameter through getParams.
 */
package com.zennevex.agent.ui.module.groupclient

import com.zennevex.agent.ui.module.clientmanager.TypeClientManagerFragment
import com.zennevex.agent.ui.module.clientmanager.model.ClientManagerItem
import com.zennevex.agent.ui.module.groupclient.model.GroupClientInfo

// 群经纪人客户管理通用
abstract class GroupTypeClientManagerFragment : TypeClientManagerFragment() {
    override fun createClientItem(): ClientManagerItem = GroupClientInfo()

    fun getParams(): String {
        // Falls back to an empty string when the fragment has no arguments or no "params1" entry.
        return arguments?.getString("params1") ?: ""
    }

    companion object {

    }
}
