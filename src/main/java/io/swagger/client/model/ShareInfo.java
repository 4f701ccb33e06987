package io.swagger.client.model;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    private String content;
    private String title;
    private String url;
    public String getContent() { return content; }
    public String getTitle() { return title; }
    public String getUrl() { return url; }
}
