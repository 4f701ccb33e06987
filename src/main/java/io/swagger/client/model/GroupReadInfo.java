package io.swagger.client.model;

import java.io.Serializable;

public class GroupReadInfo implements Serializable {
    private String groupId;
    private Long timestamp;
    public String getGroupId() { return groupId; }
    public void setGroupId(String groupId) { this.groupId = groupId; }
    public Long getTimestamp() { return timestamp; }
    public void setTimestamp(Long timestamp) { this.timestamp = timestamp; }
}
