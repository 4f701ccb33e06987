/*
 * Customer filter model whose client type is fixed at 0; the rent counterpart returns 1.
 */
package com.zennevex.agent.ui.module.clientmanager.forsell

import android.content.Context
import com.zennevex.agent.ui.module.clientmanager.CustomerFilterModel

class SellClientManagerModel(context: Context) : CustomerFilterModel(context) {

    override fun getClientType(): Int {
        return 0
    }

}
