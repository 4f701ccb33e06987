package io.swagger.client.model;

import java.io.Serializable;

public class ConversationMessageAction implements Serializable {
    private String name;
    private String url;
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
