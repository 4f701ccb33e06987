/*
 * Carries one int type code, supplied to the constructor.
 */
package com.zennevex.agent.event;

public class TypePayload implements Payload {
    public int type;

    public TypePayload(int type) {
        this.type = type;
    }
}
