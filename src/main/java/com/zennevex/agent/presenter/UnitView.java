/*
 * View contract that adds showUnit, which receives a Unit, to MessageCallback.
 */
package com.zennevex.agent.presenter;

import com.zennevex.agent.bean.Unit;

public interface UnitView extends MessageCallback {

    void showUnit(Unit unit);

}
