/*
 * Carries one boolean, given to the constructor and kept in a public field.
 */
package com.zennevex.agent.event;

public class FlagPayload implements Payload {
    public boolean enabled;

    public FlagPayload(boolean enabled) {
        this.enabled = enabled;
    }
}
