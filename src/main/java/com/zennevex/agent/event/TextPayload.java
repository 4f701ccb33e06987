/*
 * Carries one text string, supplied to the constructor.
 */
package com.zennevex.agent.event;

public class TextPayload implements Payload {
    public TextPayload(String keyword) {
        this.text = keyword;
    }

    public String text;
}
