/*
 * View contract that adds showUnitDetail, which receives a Unit, to MessageCallback.
 */
package com.zennevex.agent.presenter;

import com.zennevex.agent.bean.Unit;

public interface UnitDetailView2 extends MessageCallback {

	void showUnitDetail(Unit unit);
}
