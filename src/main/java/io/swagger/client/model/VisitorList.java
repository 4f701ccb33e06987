package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class VisitorList implements Serializable {
    private List<VisitorInfo> list;
    private String nextid;
    public List<VisitorInfo> getList() { return list; }
    public String getNextid() { return nextid; }
}
