package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class SyncUnitsListData implements Serializable {
    private String next;
    private List<UnitForSync> units;
    private List<UnitCommunityForSync> communities;
    public String getNext() { return next; }
    public List<UnitForSync> getUnits() { return units; }
    public List<UnitCommunityForSync> getCommunities() { return communities; }
}
