/*
 * Carries one int sequence number, supplied to the constructor.
 */
package com.zennevex.agent.event;

public class SequencePayload implements Payload {
    public int sequence;

    public SequencePayload(int sequence) {
        this.sequence = sequence;
    }
}
