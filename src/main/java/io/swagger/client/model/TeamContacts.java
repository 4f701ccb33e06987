package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class TeamContacts implements Serializable {
    private List<TeamContactInfo> list;
    private String nextid;
    public List<TeamContactInfo> getList() { return list; }
    public String getNextid() { return nextid; }
}
