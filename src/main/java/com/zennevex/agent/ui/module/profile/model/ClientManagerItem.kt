/*
 * Row data for the client manager entry: an optional description plus icon and label resources,
 * which default to the VIP feature icon and the client manager label. It uses the same layout as
 * ClientManagerBinder.
 */
package com.zennevex.agent.ui.module.profile.model

import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import com.zennevex.agent.R
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter

class ClientManagerItem(val desc: String? = null, @param:DrawableRes val iconRes: Int = R.drawable.ic_vip_feature,@param:StringRes val labelRes:Int=R.string.client_manager ): MultiTypeAdapter.ItemLayoutProvider {

    override fun getItemLayout(position: Int): Int {
        return R.layout.item_profile_client_manager
    }
}
