package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class FavoriteUnitSimpleInfos implements Serializable {
    private FavoriteInfo favoriteInfo;
    private List<String> list;
    private String nextid;
    private ShareInfo shareInfo;
    public FavoriteInfo getFavoriteInfo() { return favoriteInfo; }
    public List<String> getList() { return list; }
    public String getNextid() { return nextid; }
    public ShareInfo getShareInfo() { return shareInfo; }
}
