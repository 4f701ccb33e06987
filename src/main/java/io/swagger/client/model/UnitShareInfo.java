package io.swagger.client.model;

import java.io.Serializable;

public class UnitShareInfo implements Serializable {
    private String content;
    private String title;
    private String url;
    private String bundleUrl;
    public String getContent() { return content; }
    public String getTitle() { return title; }
    public String getUrl() { return url; }
    public String getBundleUrl() { return bundleUrl; }
}
