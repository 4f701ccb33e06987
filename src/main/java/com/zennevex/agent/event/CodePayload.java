/*
 * Pairs a numeric code with its message text, both given at construction.
 */
package com.zennevex.agent.event;

public class CodePayload implements Payload {
    public int code;
    public String message;

    public CodePayload(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
