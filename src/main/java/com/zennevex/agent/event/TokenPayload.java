/*
 * Carries one token string, which is null until assigned.
 */
package com.zennevex.agent.event;

public class TokenPayload implements Payload {
    public String token;
}
