/*
 * Carries one int index, supplied to the constructor.
 */
package com.zennevex.agent.event;

public class IndexPayload implements Payload {
    public int index;

    public IndexPayload(int index) {
        this.index = index;
    }
}
