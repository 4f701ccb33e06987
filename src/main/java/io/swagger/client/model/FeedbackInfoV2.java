package io.swagger.client.model;

import java.io.Serializable;

public class FeedbackInfoV2 implements Serializable {
    private String content;
    private FeedbackInfoV2Meta meta;
    public FeedbackInfoV2 content(String content) { this.content = content; return this; }
    public void setMeta(FeedbackInfoV2Meta meta) { this.meta = meta; }
}
