/*
 * Customer filter model for group lists that reports client type 0 and passes the group id to its
 * base class.
 */
package com.zennevex.agent.ui.module.groupclient.forsell

import android.content.Context
import com.zennevex.agent.ui.module.clientmanager.CustomerFilterModel

class GroupSellModel(context: Context, gid:String) : CustomerFilterModel(context, gid) {

    override fun getClientType(): Int {
        return 0
    }
}
