package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class ShareUnits implements Serializable {
    private List<String> agentIds;
    private List<String> phones;
    private Integer copyOwnerPhone;
    private String unitId;
    public ShareUnits agentIds(List<String> agentIds) { this.agentIds = agentIds; return this; }
    public ShareUnits phones(List<String> phones) { this.phones = phones; return this; }
    public void setCopyOwnerPhone(Integer copyOwnerPhone) { this.copyOwnerPhone = copyOwnerPhone; }
    public void setUnitId(String unitId) { this.unitId = unitId; }
}
