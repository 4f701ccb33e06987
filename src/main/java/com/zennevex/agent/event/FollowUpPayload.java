/*
 * Carries a customer follow-up model object together with a count.
 */
package com.zennevex.agent.event;

import io.swagger.client.model.CustomerFollowUp;

public class FollowUpPayload implements Payload {
    public CustomerFollowUp followUp;
    public int count;
}
