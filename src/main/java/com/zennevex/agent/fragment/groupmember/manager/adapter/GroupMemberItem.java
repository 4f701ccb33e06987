/*
 * Wraps one GroupUser as an adapter entry whose layout is always the group-member manager row,
 * whatever view type is passed in.
 */
package com.zennevex.agent.fragment.groupmember.manager.adapter;

import com.zennevex.agent.R;
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter;

import io.swagger.client.model.GroupUser;

public class GroupMemberItem implements MultiTypeAdapter.ItemLayoutProvider {

    private GroupUser user;

    public GroupMemberItem(GroupUser user) {
        this.user = user;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_group_member_manager;
    }

    public GroupUser getUser() {
        return user;
    }
}
