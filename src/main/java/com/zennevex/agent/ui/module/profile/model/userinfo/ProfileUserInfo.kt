/*
 * Holds the profile header's display data, and reports the same layout id as ProfileUserInfoItem
 * for every position.
 */
package com.zennevex.agent.ui.module.profile.model.userinfo

import com.zennevex.agent.R
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import io.swagger.client.model.SortedTags

class ProfileUserInfo(
	var username: String = "",
	var avatarUrl: String? = null,
	var avatarFolder: String? = null,
	var vip: Boolean = false,
	var tags: SortedTags? = null,
	var verified: Boolean = false
) : MultiTypeAdapter.ItemLayoutProvider {
	override fun getItemLayout(position: Int): Int {
		return R.layout.item_profile_user_info
	}
}
