package io.swagger.client.model;

import java.io.Serializable;

public class GroupUnitShowStatus implements Serializable {
    private String unitId;
    private Integer showStatus;
    public GroupUnitShowStatus unitId(String unitId) { this.unitId = unitId; return this; }
    public GroupUnitShowStatus showStatus(Integer showStatus) { this.showStatus = showStatus; return this; }
}
