/*
 * Fetches a unit's extended info from the agent API, always passing the group type held in the
 * companion, with the call wrapped by applySchedulers.
 */
package com.zennevex.agent.ui.module.houseprofile

import com.zennevex.agent.ui.base.mvp.BaseApiModel
import io.swagger.client.model.UnitExtInfo
import rx.Observable

class HouseProfileModel : BaseApiModel(), HouseProfileContract.Model {
    companion object {
        private var groupType = "1"
        fun getGroupType() = groupType
    }

    override fun loadUnitExtInfo(unitId: String): Observable<UnitExtInfo?> {
        val observable = api.agentApi.getUnitExtCount(unitId, getGroupType())
        return applySchedulers(observable)
    }
}
