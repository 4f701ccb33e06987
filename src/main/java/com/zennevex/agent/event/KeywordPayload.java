/*
 * Holds a keyword string behind a getter and a setter that returns this for chaining.
 */
package com.zennevex.agent.event;

public class KeywordPayload implements Payload {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public KeywordPayload setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
