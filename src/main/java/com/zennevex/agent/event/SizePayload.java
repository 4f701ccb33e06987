/*
 * Carries a width and a height, both zero until assigned directly.
 */
package com.zennevex.agent.event;

public class SizePayload implements Payload {
    public int width;
    public int height;
}
