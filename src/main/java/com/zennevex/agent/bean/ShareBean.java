package com.zennevex.agent.bean;

/**
 * A web page's share request: where to (type), the link and how it is shown.
 */
public class ShareBean {
    private String type;
    private String url;
    private String title;
    private String description;
    private String imageUrl;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
