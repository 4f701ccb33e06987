/*
 * Pairs a title string with an int count; both are assigned directly.
 */
package com.zennevex.agent.event;

public class TitleCountPayload implements Payload {
    public String title;
    public int count;
}
