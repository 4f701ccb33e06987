/*
 * Carries one boxed Integer id, which stays null until it is assigned.
 */
package com.zennevex.agent.event;

public class IdPayload implements Payload {
    public Integer id;
}
