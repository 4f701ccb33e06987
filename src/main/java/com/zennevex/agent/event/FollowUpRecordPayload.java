/*
 * Carries a FollowUpRecord model object together with a count.
 */
package com.zennevex.agent.event;

import io.swagger.client.model.FollowUpRecord;

public class FollowUpRecordPayload implements Payload {
    public FollowUpRecord followUpRecord;
    public int count;
}
