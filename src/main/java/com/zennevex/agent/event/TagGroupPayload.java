/*
 * Carries a type, a title and tag lists keyed by group name. The LinkedHashMap keeps groups in the
 * order they were inserted.
 */
package com.zennevex.agent.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class TagGroupPayload implements Payload {
    public LinkedHashMap<String, ArrayList<String>> tagGroups;
    public String title;
    public int type;

    public TagGroupPayload(int type, LinkedHashMap<String, ArrayList<String>> tagGroups, String title) {
        this.type = type;
        this.tagGroups = tagGroups;
        this.title = title;
    }
}
