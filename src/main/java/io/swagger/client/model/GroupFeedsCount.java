package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class GroupFeedsCount implements Serializable {
    private List<GroupFeedCount> list;
    public List<GroupFeedCount> getList() { return list; }
}
