/*
 * Serializable holder that pairs an integer id with a ForVisitor profile and a
 * UnitForVisitorCollect; it has plain getters and setters with no checks, and the no-argument
 * constructor leaves the id 0 and both references null.
 */
package com.zennevex.agent.bean;

import java.io.Serializable;

public class AgentForVisitor implements Serializable {
    /**
     * An int here, while AgentRequest and AgentResponse keep their _id as a String.
     */
    private int _id;
    private ForVisitor profile;
    private UnitForVisitorCollect forSales;

    public AgentForVisitor() {
    }

    public AgentForVisitor(int _id, ForVisitor profile, UnitForVisitorCollect forSales) {
        this._id = _id;
        this.profile = profile;
        this.forSales = forSales;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public ForVisitor getProfile() {
        return profile;
    }

    public void setProfile(ForVisitor profile) {
        this.profile = profile;
    }

    public UnitForVisitorCollect getForSales() {
        return forSales;
    }

    public void setForSales(UnitForVisitorCollect forSales) {
        this.forSales = forSales;
    }
}
