/*
 * Defines the contract for matching units to a client. The model loads, searches, binds and
 * unbinds units by customer and unit id, returning plain lists rather than Observables. The
 * presenter takes unit selections and the confirm step, and the view shows units while also
 * serving as a GroupContract.GroupSyncView.
 */
package com.zennevex.agent.ui.module.clientmatchunit;

import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.ui.base.mvp.Mvp;
import com.zennevex.agent.ui.module.group.GroupContract;

import java.util.List;

public interface MatchUnitContract extends Mvp {
    interface Model extends Mvp.Model {
        List<Unit> loadUnits(List<String> list);

        void bindUnit(String customerId, String unitId);

        void unbindUnit(String customerId, String unitId);

        List<Unit> searchUnits(List<String> list);

    }

    interface Presenter extends Mvp.Presenter {
        void onUnitSelected(String unitId);

        void onConfirm();

    }

    interface View2 extends Mvp.View2,GroupContract.GroupSyncView {
        void showUnits(List<? extends Unit> units);

        List<String> getSelectedIds();

        boolean isAllSelected();
    }
}
