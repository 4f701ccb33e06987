package io.swagger.client.model;

import java.io.Serializable;

public class CustomerFilter implements Serializable {
    private String group;
    private CustomerPropertyFilter property;
    private CustomerRequirement requirement;
    private String agentId;
    private String searchKey;
    private Integer sortType;
    private String unitId;
    public CustomerFilter group(String group) { this.group = group; return this; }
    public CustomerFilter property(CustomerPropertyFilter property) { this.property = property; return this; }
    public void setRequirement(CustomerRequirement requirement) { this.requirement = requirement; }
    public CustomerFilter requirement(CustomerRequirement requirement) { this.requirement = requirement; return this; }
    public void setAgentId(String agentId) { this.agentId = agentId; }
    public void setSearchKey(String searchKey) { this.searchKey = searchKey; }
    public void setSortType(Integer sortType) { this.sortType = sortType; }
    public CustomerFilter sortType(Integer sortType) { this.sortType = sortType; return this; }
    public void setUnitId(String unitId) { this.unitId = unitId; }
}
