/*
 * Carries a width and a height, passed to the constructor in that order.
 */
package com.zennevex.agent.event;

public class PairPayload implements Payload {

    public int width;
    public int height;

    public PairPayload(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
