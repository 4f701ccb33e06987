/*
 * Carries one int result code, which is zero until assigned.
 */
package com.zennevex.agent.event;

public class ResultCodePayload implements Payload {
    public int resultCode;
}
