package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class GroupFeeds implements Serializable {
    private List<GroupFeed> list;
    private String nextid;
    public List<GroupFeed> getList() { return list; }
    public String getNextid() { return nextid; }
}
