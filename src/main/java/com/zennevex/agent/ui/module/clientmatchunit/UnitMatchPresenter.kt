/*
 * Drives the client-match screen. On start it triggers a group unit sync through a GroupPresenter
 * built from the same view. On confirm or on selection it reads the view's state and calls
 * UnitMatchModel synchronously, and isAllSelected picks which model query or write runs.
 */
package com.zennevex.agent.ui.module.clientmatchunit

import com.zennevex.agent.ui.base.mvp.BasePresenter
import com.zennevex.agent.ui.module.group.GroupContract
import com.zennevex.agent.ui.module.group.GroupPresenter

class UnitMatchPresenter(mView: MatchUnitContract.View2,
                         private val groupPresenter: GroupContract.GroupPresenter = GroupPresenter(mView as GroupContract.GroupSyncView, false, true, true))
    : BasePresenter<MatchUnitContract.Model, MatchUnitContract.View2>(UnitMatchModel(), mView), MatchUnitContract.Presenter {

    /**
     * This flag makes the loading indicator show only on the first onStart. hideLoading is called
     * from onConfirm.
     */
    private var firstLoad = true;

    override fun onStart() {
        if (firstLoad) {
            view.showLoading();
            firstLoad = false;
        }
        // When groupId is empty, no sync runs and the counts are shown as 0 and 0.
        if (view.groupId.isNotEmpty()) {
            groupPresenter.syncGroupUnits();
        } else {
            view.showCounts(0, 0)
        }
    }

    override fun onConfirm() {
        val selectedIds = view.selectedIds;
        val units = if (view.isAllSelected) model.loadUnits(selectedIds) else model.searchUnits(selectedIds);
        view.showUnits(units);
        view.hideLoading()
    }

    override fun onUnitSelected(id: String?) {
        // A null id is ignored, and no model call is made.
        id?.let {
            val groupId = view.groupId;
            if (view.isAllSelected) {
                model.bindUnit(groupId, id)
            } else {
                model.unbindUnit(groupId, id)
            }
        }
    }
}
