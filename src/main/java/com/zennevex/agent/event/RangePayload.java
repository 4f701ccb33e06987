package com.zennevex.agent.event;

/**
 * Holds a list's unit type and the number of its units already loaded, where the next page starts.
 */
public class RangePayload implements Payload {
    public RangePayload(int unitType, int offset) {
        this.unitType = unitType;
        this.offset = offset;
    }

    public int unitType;
    public int offset;
}
