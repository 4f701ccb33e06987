package com.zennevex.agent.bean;

import java.io.Serializable;

/** The units an agent shows to visitors, as carried by AgentForVisitor.forSales. */
public class UnitForVisitorCollect implements Serializable {
}
