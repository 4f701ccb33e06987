package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class GroupUsers implements Serializable {
    private List<GroupUser> list;
    private Integer memberCount;
    private GroupShareInfo shareInfo;
    public List<GroupUser> getList() { return list; }
    public Integer getMemberCount() { return memberCount; }
    public GroupShareInfo getShareInfo() { return shareInfo; }
}
