package io.swagger.client.model;

import java.io.Serializable;

public class AgentShowListTags implements Serializable {
    private SortedTags scoreTags;
    private SortedTags tags;
    private Integer timestamp;
    public SortedTags getScoreTags() { return scoreTags; }
    public SortedTags getTags() { return tags; }
    public void setTags(SortedTags tags) { this.tags = tags; }
    public Integer getTimestamp() { return timestamp; }
}
