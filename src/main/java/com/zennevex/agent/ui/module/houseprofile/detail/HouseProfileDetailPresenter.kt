/*
 * Handles show-status changes for a unit group: it asks UnitShowStatusModel to update the server
 * and, on success, caches the new status locally before telling the view.
 */
package com.zennevex.agent.ui.module.houseprofile.detail

import com.zennevex.agent.ui.base.mvp.BasePresenter

class HouseProfileDetailPresenter(mView: HouseDetailContract.View2) : BasePresenter<HouseDetailContract.Model, HouseDetailContract.View2>(UnitShowStatusModel(), mView),
        HouseDetailContract.Presenter {

    override fun onStart() {}

    override fun modifyShowStatus(groupUnitId: String, showStatus: Int) {
        val subscription = model.modifyGroupUnitShowStatus(groupUnitId, showStatus)
                .subscribe({
                    // The local save comes before the view callback, so the view finds the cached
                    // status already updated; a failure skips all three steps and goes to onError.
                    model.saveShowStatus(groupUnitId, showStatus)
                    view.hideLoading()
                    view.onShowStatusModified(groupUnitId, showStatus)
                }, this::onError)
        addSubscription(subscription)
    }
}
