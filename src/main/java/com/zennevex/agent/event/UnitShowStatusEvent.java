package com.zennevex.agent.event;

/**
 * A group unit's show status was changed.
 */
public class UnitShowStatusEvent implements Payload {
    public String groupUnitId;
    public int showStatus;

    public UnitShowStatusEvent(String groupUnitId, int showStatus) {
        this.groupUnitId = groupUnitId;
        this.showStatus = showStatus;
    }
}
