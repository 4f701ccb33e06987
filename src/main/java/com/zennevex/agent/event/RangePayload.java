package com.zennevex.agent.event;

/**
 * Holds start and end as given; their order is not checked.
 */
public class RangePayload implements Payload {
    public RangePayload(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int start;
    public int end;
}
