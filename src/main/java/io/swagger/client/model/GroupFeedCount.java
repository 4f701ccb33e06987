package io.swagger.client.model;

import java.io.Serializable;

public class GroupFeedCount implements Serializable {
    private String groupId;
    private Integer count;
    public String getGroupId() { return groupId; }
    public Integer getCount() { return count; }
}
