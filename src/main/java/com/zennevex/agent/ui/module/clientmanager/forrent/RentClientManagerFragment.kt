/*
 * Rent variant of the typed client-manager screen: its presenter is a CustomerListPresenter fed by
 * a RentClientManagerModel, with this fragment as the view.
 */
package com.zennevex.agent.ui.module.clientmanager.forrent

import com.zennevex.agent.ui.module.clientmanager.ClientManagerContract
import com.zennevex.agent.ui.module.clientmanager.CustomerListPresenter
import com.zennevex.agent.ui.module.clientmanager.TypeClientManagerFragment

class RentClientManagerFragment : TypeClientManagerFragment() {

    override fun createPresenter(): ClientManagerContract.Presenter {
        return CustomerListPresenter(RentClientManagerModel(context), this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
