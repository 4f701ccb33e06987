package io.swagger.client.model;

import java.io.Serializable;

public class SyncUnitsList implements Serializable {
    private SyncUnitsListData data;
    private String version;
    public SyncUnitsListData getData() { return data; }
    public String getVersion() { return version; }
}
