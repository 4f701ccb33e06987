package io.swagger.client.model;

import java.io.Serializable;

public class Member implements Serializable {
    private String url;
    private Integer type;
    private Integer maxPhotoCount;
    private String richTextDesc;
    public String getUrl() { return url; }
    public Integer getType() { return type; }
    public Integer getMaxPhotoCount() { return maxPhotoCount; }
    public String getRichTextDesc() { return richTextDesc; }
}
