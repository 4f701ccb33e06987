/*
 * Carries one batch of units with a total count and the unit type; total is stored as given and is
 * not taken from the list's size.
 */
package com.zennevex.agent.event;

import com.zennevex.agent.bean.Unit;

import java.util.List;

public class UnitListPayload implements Payload {
    public List<Unit> units;
    public int total;
    public int unitType;

    public UnitListPayload(List<Unit> result, int total, int unitType) {
        this.units = result;
        this.total = total;
        this.unitType = unitType;
    }
}
