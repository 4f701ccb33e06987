package com.zennevex.agent.event;

import com.zennevex.agent.bean.Unit;

import java.util.List;

/**
 * Has no constructor. Fields are set directly, and sampleMode defaults to false.
 */
public class UnitPagePayload implements Payload {
    public List<Unit> units;
    public int unitType;
    public int unitCount;
    public boolean sampleMode;
}
