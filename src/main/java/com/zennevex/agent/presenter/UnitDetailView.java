/*
 * Declares the view callback that receives a loaded unit detail to show.
 */
package com.zennevex.agent.presenter;

import io.swagger.client.model.UnitDetail;

public interface UnitDetailView extends MessageCallback {

    void showUnitDetail(UnitDetail info);
}
