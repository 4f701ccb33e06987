package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class FavoriteInfos implements Serializable {
    private List<FavoriteInfo> list;
    private String nextid;
    public List<FavoriteInfo> getList() { return list; }
    public String getNextid() { return nextid; }
}
