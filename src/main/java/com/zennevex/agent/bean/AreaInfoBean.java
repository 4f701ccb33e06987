package com.zennevex.agent.bean;

import io.swagger.client.model.UnitCommunityForSync;

/**
 * A community's details: its buildings (as the floor picker reads them) and its record to sync.
 */
public class AreaInfoBean {
    private String buildings;
    private UnitCommunityForSync communityForSync;

    public String getBuildings() {
        return buildings;
    }

    public UnitCommunityForSync getCommunityForSync() {
        return communityForSync;
    }
}
