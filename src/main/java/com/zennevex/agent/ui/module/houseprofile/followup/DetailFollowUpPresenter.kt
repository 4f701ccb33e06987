/*
 * Links the follow-up view to DetailFollowUpModel. saveFollowUp deletes the given record on the
 * server by its rid, then hides loading and calls showFollowUp with the same record; errors go to
 * onError, and the subscription is handed to addSubscription.
 */
package com.zennevex.agent.ui.module.houseprofile.followup

import com.zennevex.agent.ui.base.mvp.BasePresenter
import io.swagger.client.model.FollowUpRecordNew

class DetailFollowUpPresenter(mView: FollowUpContract.View2) : BasePresenter<FollowUpContract.Model, FollowUpContract.View2>
(DetailFollowUpModel(), mView), FollowUpContract.Presenter {
    override fun onStart() {

    }

    override fun saveFollowUp(followUpRecordNew: FollowUpRecordNew) {
        val rid = followUpRecordNew.rid
        val subscription = model.deleteFollowUp(rid).subscribe({
                view.hideLoading()
                view.showFollowUp(followUpRecordNew)
            }, this::onError)
        addSubscription(subscription)
    }
}
