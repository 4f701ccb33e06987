/*
 * Wraps a CommunityInfo as a selectable row whose equality and hash use only the community, never
 * the isLoading flag.
 */
package com.zennevex.agent.ui.dialog.communitypicker.adapter

import com.zennevex.agent.ui.progress.SelectableOption
import io.swagger.client.model.CommunityInfo

class CommunityItemModel(val community: CommunityInfo, isLoading: Boolean = false) : SelectableOption(community.name, isLoading) {
    override fun equals(other: Any?) = other != null && other is CommunityItemModel && community == other.community

    override fun hashCode() = community.hashCode()
}
