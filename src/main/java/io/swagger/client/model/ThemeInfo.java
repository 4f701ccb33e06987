package io.swagger.client.model;

import java.io.Serializable;

public class ThemeInfo implements Serializable {
    private String desc;
    private String picUrl;
    private String title;
    private String url;
    private String subName;
    public String getDesc() { return desc; }
    public String getPicUrl() { return picUrl; }
    public String getTitle() { return title; }
    public String getUrl() { return url; }
    public String getSubName() { return subName; }
}
