package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class ChatUserIds implements Serializable {
    private List<String> list;
    public ChatUserIds list(List<String> list) { this.list = list; return this; }
}
