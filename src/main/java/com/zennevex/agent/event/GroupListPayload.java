/*
 * Wraps a list of Group models; the constructor keeps the caller's list itself rather than a copy.
 */
package com.zennevex.agent.event;

import io.swagger.client.model.Group;

import java.util.List;

public class GroupListPayload implements Payload {

    public GroupListPayload(List<Group> groups) {
        this.groups = groups;
    }

    public List<Group> groups;
}
