/*
 * Immutable event payload that carries a single int index, fixed at construction and read through
 * getIndex.
 */
package com.zennevex.agent.ui.module.group;

import com.zennevex.agent.event.Payload;

public final class GroupIndexPayload implements Payload {

    private int index;

    public GroupIndexPayload(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return index;
    }
}
