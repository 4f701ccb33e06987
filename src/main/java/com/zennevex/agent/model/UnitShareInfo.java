package com.zennevex.agent.model;

import java.io.Serializable;

/**
 * How a unit is shared: title, text, web page url and the url of its mini program page.
 */
public class UnitShareInfo implements Serializable {
    private String title;
    private String content;
    private String url;
    private String bundleUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBundleUrl() {
        return bundleUrl;
    }

    public void setBundleUrl(String bundleUrl) {
        this.bundleUrl = bundleUrl;
    }
}
