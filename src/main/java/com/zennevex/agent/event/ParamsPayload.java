/*
 * Builds a set of name, title, content and URL strings through setters that each return this, so
 * they chain, for example new ParamsPayload().setName(n).setUrl(u). Any field left unset stays
 * null.
 */
package com.zennevex.agent.event;

public class ParamsPayload implements Payload {

    private String name;

    private String title;

    private String content;

    private String url;

    public String getName() {
        return name;
    }

    public ParamsPayload setName(String name) {
        this.name = name;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ParamsPayload setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getContent() {
        return content;
    }

    public ParamsPayload setContent(String content) {
        this.content = content;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public ParamsPayload setUrl(String url) {
        this.url = url;
        return this;
    }
}
