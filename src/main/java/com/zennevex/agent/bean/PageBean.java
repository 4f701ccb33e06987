package com.zennevex.agent.bean;

/**
 * A screen of another app that a web page asks to open.
 */
public class PageBean {
    private String packageName;
    private String activityName;

    public String getPackageName() {
        return packageName;
    }

    public String getActivityName() {
        return activityName;
    }
}
