package com.zennevex.agent.utils;

import io.swagger.client.model.Group;

import java.util.Collection;

/**
 * Texts of the client form.
 */
public class ClientUtils {

    /** The names of the groups a client syncs to, joined with "、". */
    public static String parseClientSyncedGroupName(Collection<Group> groups) {
        StringBuilder names = new StringBuilder();
        for (Group group : groups) {
            if (names.length() > 0) names.append("、");
            names.append(group.getName());
        }
        return names.toString();
    }
}
