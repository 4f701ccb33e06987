package io.swagger.client.model;

import java.io.Serializable;

public class ChatUserInfo implements Serializable {
    private String avatar;
    private String chatUserId;
    private String name;
    public String getAvatar() { return avatar; }
    public String getChatUserId() { return chatUserId; }
    public String getName() { return name; }
}
