/*
 * Public-field data carrier of text, link, share, package, color and action strings, plus an id
 * and content.
 */
package com.zennevex.agent.bean;

import java.io.Serializable;

public class BridgeBean implements Serializable {

    /**
     * Two string constants declared beside the fields; nothing in this class compares type or any
     * other field against them.
     */
    public static final String PROFILE = "PROFILE";
    public static final String UNITS = "UNITS";
    public String text;
    public String url;
    public String shareUrl;
    public String shareTitle;
    public String shareDescription;
    public String shareImageUrl;
    public String type;
    public String packageName;
    public String actionColor;
    public String actionText;
    public String color;
    public String id;
    public String content;
}
