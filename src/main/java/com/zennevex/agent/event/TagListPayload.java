/*
 * Wraps a list of tag strings, stored exactly as passed in.
 */
package com.zennevex.agent.event;

import java.util.List;

public class TagListPayload implements Payload {
    public TagListPayload(List<String> tags) {
        this.tags = tags;
    }

    public List<String> tags;
}
