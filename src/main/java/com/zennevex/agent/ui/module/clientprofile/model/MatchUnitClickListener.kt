/*
 * Handles a tap on a matched unit row. A unit whose del_flag_inner is 1 only shows a toast, and
 * any other value opens the unit's detail screen with "is_group" set to false.
 */
package com.zennevex.agent.ui.module.clientprofile.model

import android.view.View
import com.caltarix.extension.startActivity
import com.zennevex.agent.R
import com.zennevex.agent.activity.HouseDetailActivity
import com.zennevex.agent.ui.base.activity.BaseMvpActivity

internal class MatchUnitClickListener(private val model: MatchUnitItem2): View.OnClickListener{
    override fun onClick(v: View) {
        if(model.unit.del_flag_inner == 1){
            (v.context as BaseMvpActivity<*>).showToast(R.string.house_already_delete)
        } else {
            v.context.startActivity<HouseDetailActivity>("unit" to model.unit, "is_group" to false)
        }

    }
}
