package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class GroupReadInfos implements Serializable {
    private List<GroupReadInfo> list;
    public GroupReadInfos list(List<GroupReadInfo> list) { this.list = list; return this; }
}
