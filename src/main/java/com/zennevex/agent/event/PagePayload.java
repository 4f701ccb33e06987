/*
 * Carries one page number, supplied to the constructor.
 */
package com.zennevex.agent.event;

public class PagePayload implements Payload {

    public PagePayload(int page) {
        this.page = page;
    }

    public int page;
}
