/*
 * Sell variant of the typed client-manager screen: its presenter is a CustomerListPresenter fed by
 * a SellClientManagerModel, with this fragment as the view.
 */
package com.zennevex.agent.ui.module.clientmanager.forsell

import com.zennevex.agent.ui.module.clientmanager.ClientManagerContract
import com.zennevex.agent.ui.module.clientmanager.CustomerListPresenter
import com.zennevex.agent.ui.module.clientmanager.TypeClientManagerFragment

class SellClientManagerFragment : TypeClientManagerFragment() {

    override fun createPresenter(): ClientManagerContract.Presenter {
        return CustomerListPresenter(SellClientManagerModel(context), this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
