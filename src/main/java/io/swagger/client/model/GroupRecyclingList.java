package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class GroupRecyclingList implements Serializable {
    private String nextid;
    private List<GroupRecyclingInfo> list;
    public String getNextid() { return nextid; }
    public List<GroupRecyclingInfo> getList() { return list; }
}
