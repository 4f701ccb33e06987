/*
 * Carries one count, passed to the constructor as total.
 */
package com.zennevex.agent.event;

public class CountPayload implements Payload {

    public CountPayload(int total) {
        this.count = total;
    }

    public int count;
}
