/*
 * Wraps a Group as a list row for MultiTypeAdapter, pairing the fixed group with a selection flag
 * that can change.
 */
package com.zennevex.agent.activity.houseedit.adapter;

import com.zennevex.agent.R;
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter;

import io.swagger.client.model.Group;

public final class GroupSyncItem2 implements MultiTypeAdapter.ItemLayoutProvider {
    private final Group group;

    /**
     * The selection flag starts from the constructor argument and changes only through
     * setSelected.
     */
    private boolean selected;

    public GroupSyncItem2(Group group, boolean selected) {
        this.group = group;
        this.selected = selected;
    }

    public final Group getGroup() {
        return group;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final boolean isSelected() {
        return selected;
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_group_sync;
    }

}
