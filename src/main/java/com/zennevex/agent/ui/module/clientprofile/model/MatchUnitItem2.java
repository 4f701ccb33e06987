/*
 * Row model that pairs a unit with a matched flag, both set after construction, and is rendered
 * through the match-unit layout regardless of position.
 */
package com.zennevex.agent.ui.module.clientprofile.model;

import com.zennevex.agent.R;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter;

public final class MatchUnitItem2 implements MultiTypeAdapter.ItemLayoutProvider {
    private Unit unit;
    /**
     * Stays false until setMatched is called.
     */
    private boolean matched;

    public final Unit getUnit() {
        return unit;
    }

    public final boolean getMatched() {
        return matched;
    }

    public final void setUnit(Unit unit) {
        this.unit = unit;
    }

    public final void setMatched(boolean matched) {
        this.matched = matched;
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_client_match_unit;
    }
}
