/*
 * Changes a unit group's show status on the server through the generated group API and mirrors the
 * change into the local Realm copy of that group.
 */
package com.zennevex.agent.ui.module.houseprofile.detail

import com.zennevex.agent.dao.UnitGroupRm
import com.zennevex.agent.helper.RxHelper
import com.zennevex.agent.ui.base.mvp.BaseApiModel
import io.realm.Realm
import io.swagger.client.model.GroupUnitShowStatus
import io.swagger.client.model.Nothing
import rx.Observable

class UnitShowStatusModel : BaseApiModel(), HouseDetailContract.Model {

    /**
     * Server-side change. The result goes through RxHelper.handleHttpResult before subscribers see it.
     */
    override fun modifyGroupUnitShowStatus(groupUnitId: String, showStatus: Int): Observable<Nothing> {
        return api.groupApi
                .modifyUnitShowStatus(GroupUnitShowStatus().unitId(groupUnitId).showStatus(showStatus))
                .compose(RxHelper.handleHttpResult())
    }

    override fun saveShowStatus(groupUnitId: String, showStatus: Int) {
        // The default instance is opened per call and closed in finally, so it is released even
        // when the transaction throws; executeTransaction runs synchronously on the calling thread
        // and rolls back on failure.
        val realm = Realm.getDefaultInstance()
        try {
            realm.executeTransaction(ShowStatusRealmTransaction(groupUnitId, showStatus))
        } finally {
            realm.close()
        }
    }

    // Writes the new show status into the locally cached unit group
    private class ShowStatusRealmTransaction(private val groupUnitId: String, private val showStatus: Int) : Realm.Transaction {

        override fun execute(realm: Realm) {
            // Looks up the cached group by its _id; the following lines update that managed
            // object.
            val groupRm = realm.where(UnitGroupRm::class.java).equalTo("_id", groupUnitId).findFirst()
            groupRm.showStatus = showStatus
            realm.copyToRealmOrUpdate(groupRm)
        }
    }
}
