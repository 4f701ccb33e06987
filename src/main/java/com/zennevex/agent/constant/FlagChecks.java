/*
 * Turns nullable Integer flags on API model objects into booleans. Only the value 1 counts as on,
 * and a null object or null field counts as off.
 */
package com.zennevex.agent.constant;

import io.swagger.client.model.Agent;
import io.swagger.client.model.Session;
import io.swagger.client.model.TeamContactInfo;

/**
 * 开关项统一校验口
 */
public class FlagChecks {

	/**
	 * Null maps to 0, so null, 0, 2 and -1 all give false.
	 */
	public static boolean isFlagOn(Integer v) {
		return ((v == null ? Integer.valueOf(0) : v).intValue() == 1);
	}

	public static boolean isAgentFlagOn(Agent agent) {
		return (agent != null && isFlagOn(agent.getType()));
	}

	public static boolean isSessionInitial(Session session) {
		if (session == null) {
			return false;
		}
		Integer isInitial = session.getIsInitial();
		return ((isInitial == null ? Integer.valueOf(0) : isInitial).intValue() == 1);
	}

	public static boolean isTeamContactFlagOn(TeamContactInfo contactInfo) {
		if (contactInfo == null) {
			return false;
		}
		Integer type = contactInfo.getType();
		return ((type == null ? Integer.valueOf(0) : type).intValue() == 1);
	}
}
