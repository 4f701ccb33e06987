/*
 * Carries a single Group model in a public field.
 */
package com.zennevex.agent.event;

import io.swagger.client.model.Group;

public class GroupPayload implements Payload {
    public Group group;
}
