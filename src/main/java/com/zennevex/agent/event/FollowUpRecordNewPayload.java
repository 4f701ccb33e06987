/*
 * Carries a FollowUpRecordNew model object together with a count.
 */
package com.zennevex.agent.event;

import io.swagger.client.model.FollowUpRecordNew;

public class FollowUpRecordNewPayload implements Payload {
    public FollowUpRecordNew followUpRecord;
    public int count;
}
