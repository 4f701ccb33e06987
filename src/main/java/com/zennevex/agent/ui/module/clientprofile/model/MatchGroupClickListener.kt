/*
 * Opens the client match-unit screen for a tapped group row, always passing the row's customer
 * under "params1".
 */
package com.zennevex.agent.ui.module.clientprofile.model

import android.view.View
import com.caltarix.extension.startActivity
import com.zennevex.agent.ui.module.clientmatchunit.ClientMatchUnitActivity

internal class MatchGroupClickListener(private val model: MatchGroupUnitModel) : View.OnClickListener {

    override fun onClick(v: View) {
        // With a null groupId the "params2" extra is left out rather than sent as null.
        if (model.groupId != null) {
            v.context.startActivity<ClientMatchUnitActivity>("params1" to model.customer, "params2" to model.groupId)
        } else {
            v.context.startActivity<ClientMatchUnitActivity>("params1" to model.customer)
        }
    }
}
