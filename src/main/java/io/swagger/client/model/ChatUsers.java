package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class ChatUsers implements Serializable {
    private List<ChatUserInfo> list;
    public List<ChatUserInfo> getList() { return list; }
}
