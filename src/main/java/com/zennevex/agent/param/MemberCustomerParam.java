/*
 * A Serializable holder for a type code, a group id and an agent id. The constructor leaves num at
 * its default of 0.
 */
package com.zennevex.agent.param;

import java.io.Serializable;

public class MemberCustomerParam implements Serializable {
    public int type;
    public int num;
    public String groupId;
    public String agentId;

    public MemberCustomerParam(int type, String groupId, String agentId) {
        this.type = type;
        this.groupId = groupId;
        this.agentId = agentId;
    }
}
