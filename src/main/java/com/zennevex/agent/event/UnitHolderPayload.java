/*
 * Wraps one Unit that is read through getUnit; the no-argument constructor leaves it null
 * permanently.
 */
package com.zennevex.agent.event;

import com.zennevex.agent.bean.Unit;

public class UnitHolderPayload implements Payload {
    private Unit unit;

    public UnitHolderPayload() {
    }

    public UnitHolderPayload(Unit unit) {
        this.unit = unit;
    }

    public Unit getUnit() {
        return unit;
    }
}
