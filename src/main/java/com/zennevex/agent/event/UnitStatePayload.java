/*
 * Pairs a Unit with visible, enabled and selected flags, each false until set.
 */
package com.zennevex.agent.event;

import com.zennevex.agent.bean.Unit;

public class UnitStatePayload implements Payload {
    public Unit unit;
    public boolean visible;
    public boolean enabled;
    public boolean selected;
}
