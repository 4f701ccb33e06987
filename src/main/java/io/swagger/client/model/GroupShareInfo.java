package io.swagger.client.model;

import java.io.Serializable;

public class GroupShareInfo implements Serializable {
    private String content;
    private String image;
    private String title;
    private String url;
    public String getContent() { return content; }
    public String getImage() { return image; }
    public String getTitle() { return title; }
    public String getUrl() { return url; }
}
