package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class FollowUpReq implements Serializable {
    private FollowUpRecordNew followUpRecord;
    private String groupId;
    private List<String> groupIds;
    private String unitId;
    public void setFollowUpRecord(FollowUpRecordNew followUpRecord) { this.followUpRecord = followUpRecord; }
    public void setGroupId(String groupId) { this.groupId = groupId; }
    public void setGroupIds(List<String> groupIds) { this.groupIds = groupIds; }
    public void setUnitId(String unitId) { this.unitId = unitId; }
}
