/*
 * Derives a lookup key and a photo URL for an agent: the key is the agent id prefixed with
 * "AGENT_", and the URL joins a fixed host, the agent id and the head photo name. Both return null
 * when the agent is null, and the URL method also returns null when the profile or its visitor
 * view is missing.
 */
package com.zennevex.agent.utils;

import io.swagger.client.model.Agent;
import io.swagger.client.model.Profile;
import io.swagger.client.model.ProfileForVisitor;

import java.io.File;

public class AgentImageUtils {
    public static String buildAgentKey(Agent agent) {
        if (agent == null) {
            return null;
        }

        return "AGENT_" + agent.getId();
    }

    public static String getAgentPhotoUrl(Agent agent) {
        if (agent == null) {
            return null;
        }

        Profile profile = agent.getProfile();
        if (profile == null) {
            return null;
        }

        ProfileForVisitor forVisitor = profile.getForVisitor();
        if (forVisitor == null) {
            return null;
        }

        return buildImageUrl(agent.getId(), forVisitor.getHeadPhoto());
    }

    /**
     * There are no null checks here, so a null id or photo name is joined in as the text "null".
     */
    public static String buildImageUrl(String agentId, String headPhoto) {
        return "http://agent-images.example/" + agentId + File.separator + headPhoto;
    }
}
