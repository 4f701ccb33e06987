/*
 * Listener for a Unit's save and upload outcomes, plus an error carrying a code, a message and a
 * delete flag.
 */
package com.zennevex.agent.callback;

import com.zennevex.agent.bean.Unit;

public interface UnitCallback {

    void onUnitSaved(Unit unit, boolean isSuccess);

    void onUnitUploaded(Unit unit, boolean isSuccess);
    
    void onError2(String error, int code, String message, boolean deleteUnit);
}
