/*
 * Deletes a unit follow-up record by its rid through the agent API, running the call on the
 * model's subscribe scheduler and delivering the result on its observe scheduler.
 */
package com.zennevex.agent.ui.module.houseprofile.followup

import com.zennevex.agent.ui.base.mvp.BaseApiModel
import rx.Observable

class DetailFollowUpModel : BaseApiModel(), FollowUpContract.Model {

    override fun deleteFollowUp(rid: String): Observable<Void?> {
        return api.agentApi.deleteUnitFollowUp(rid)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
    }
}
