/*
 * Has the same shape as MemberCustomerParam: the constructor sets type, group id and agent id, and
 * num stays 0.
 */
package com.zennevex.agent.param;

import java.io.Serializable;

public class MemberHouseParam implements Serializable {
    public int type;
    public int num;
    public String groupId;
    public String agentId;

    public MemberHouseParam(int type, String groupId, String agentId) {
        this.type = type;
        this.groupId = groupId;
        this.agentId = agentId;
    }
}
