package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class CopyGroupUnits implements Serializable {
    private List<String> unitIds;
    public CopyGroupUnits unitIds(List<String> unitIds) { this.unitIds = unitIds; return this; }
}
