/*
 * Customer filter model whose client type is fixed at 1; the sell counterpart returns 0.
 */
package com.zennevex.agent.ui.module.clientmanager.forrent

import android.content.Context
import com.zennevex.agent.ui.module.clientmanager.CustomerFilterModel

class RentClientManagerModel(context: Context) : CustomerFilterModel(context) {

    override fun getClientType(): Int {
        return 1
    }

}
