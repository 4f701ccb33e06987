package com.zennevex.agent.utils;

import com.zennevex.agent.constant.AppConstants;

import io.swagger.client.model.Member;

/**
 * The web page of an agent's membership.
 */
public class MemberUrlUtils {

    public static String buildMemberUrl(Member member) {
        return AppConstants.BASE_URL + member.getUrl();
    }
}
