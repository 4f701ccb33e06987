package io.swagger.client.model;

import java.io.Serializable;

public class AgentShowTags implements Serializable {
    private SortedTags unitStatTags;
    private SortedTags upLoads30daysTags;
    private SortedTags upLoads7daysTags;
    private SortedTags degreeTags;
    private Long timestamp;
    public SortedTags getUnitStatTags() { return unitStatTags; }
    public SortedTags getUpLoads30daysTags() { return upLoads30daysTags; }
    public SortedTags getUpLoads7daysTags() { return upLoads7daysTags; }
    public SortedTags getDegreeTags() { return degreeTags; }
    public Long getTimestamp() { return timestamp; }
}
