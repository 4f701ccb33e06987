package io.swagger.client.model;

import java.io.Serializable;

public class FeedbackInfoV2Meta implements Serializable {
    private String communityId;
    public FeedbackInfoV2Meta communityId(String communityId) { this.communityId = communityId; return this; }
}
