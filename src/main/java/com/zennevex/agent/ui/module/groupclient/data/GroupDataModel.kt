/*
 * Customer filter model for group lists that reports client type 2 and passes the group id to its
 * base class.
 */
package com.zennevex.agent.ui.module.groupclient.data

import android.content.Context
import com.zennevex.agent.ui.module.clientmanager.CustomerFilterModel

class GroupDataModel(context: Context, gid: String) : CustomerFilterModel(context, gid) {
    override fun getClientType(): Int {
        return 2
    }
}
