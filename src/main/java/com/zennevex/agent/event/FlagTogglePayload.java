/*
 * Holds one boolean whose setter returns this, so calls can be chained.
 */
package com.zennevex.agent.event;

public class FlagTogglePayload implements Payload {
    private boolean enabled;

    public FlagTogglePayload setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
