package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class ShareUserList implements Serializable {
    private List<ShareUserInfo> list;
    public List<ShareUserInfo> getList() { return list; }
}
