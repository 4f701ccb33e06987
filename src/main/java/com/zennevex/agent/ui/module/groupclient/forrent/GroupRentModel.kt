/*
 * Customer filter model for group lists that reports client type 1 and passes the group id to its
 * base class.
 */
package com.zennevex.agent.ui.module.groupclient.forrent

import android.content.Context
import com.zennevex.agent.ui.module.clientmanager.CustomerFilterModel

class GroupRentModel(context: Context, gid: String) : CustomerFilterModel(context, gid) {
    override fun getClientType(): Int {
        return 1
    }
}
