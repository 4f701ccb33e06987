/*
 * Reads and edits unit records stored locally in Realm for the client-match screen, and returns
 * plain Unit lists to the presenter. The two query methods look up records whose _id is in a given
 * list, from UnitRm or UnitGroupRm, sort them newest modifyTime first and convert them with
 * UnitSyncConverter, giving an empty list when nothing matches. The two write methods each find
 * one record by groupId and _id inside a transaction and set its delState flag. Each method opens
 * and closes its own default Realm instance, so no state is kept between calls.
 */
package com.zennevex.agent.ui.module.clientmatchunit

import com.zennevex.agent.bean.Unit
import com.zennevex.agent.dao.UnitGroupRm
import com.zennevex.agent.dao.UnitRm
import com.zennevex.agent.ui.base.mvp.BaseApiModel
import com.zennevex.agent.utils.UnitSyncConverter
import io.realm.Realm
import io.realm.Sort

class UnitMatchModel : BaseApiModel(), MatchUnitContract.Model {

    /**
     * A null list returns an empty result without opening Realm. Ids that have no UnitRm record
     * are skipped, so the result can be shorter than the input.
     */
    override fun searchUnits(list: List<String>?): List<Unit> {
        if (list != null) {
            val realm = Realm.getDefaultInstance()
            try {
                val unitRm = realm.where(UnitRm::class.java)
                        .`in`("_id", list.toTypedArray())
                        .findAllSorted("modifyTime", Sort.DESCENDING)
                if (unitRm != null && !unitRm.isEmpty()) {
                    return UnitSyncConverter.toUnitList(unitRm)
                }
            } finally {
                // The return expression is evaluated before this finally block runs, so the
                // converted list is built while the Realm is still open.
                realm.close()
            }
        }
        return arrayListOf();
    }

    override fun loadUnits(list: List<String>?): List<Unit> {
        // Unlike searchUnits, this method also rejects an empty list before querying.
        if (list != null && !list.isEmpty()) {
            val realm = Realm.getDefaultInstance()
            try {
                val unitRm = realm.where(UnitGroupRm::class.java)
                        .`in`("_id", list.toTypedArray())
                        .findAllSorted("modifyTime", Sort.DESCENDING)
                if (unitRm != null && !unitRm.isEmpty()) {
                    return UnitSyncConverter.toUnitList(unitRm)
                }
            } finally {
                realm.close()
            }
        }
        return arrayListOf();
    }

    override fun bindUnit(groupId: String, id: String) {
        val realm = Realm.getDefaultInstance()
        // executeTransaction commits when the block returns normally. If no record matches both
        // groupId and _id, nothing is changed.
        realm.executeTransaction {
            val unitGroupRm = it.where(UnitGroupRm::class.java)
                    .equalTo("groupId", groupId)
                    .equalTo("_id", id)
                    .findFirst()
            if (unitGroupRm != null) {
                // mark the record as deleted
                unitGroupRm.delState = 1;
                it.insertOrUpdate(unitGroupRm);
            }
        }
        realm.close()
    }

    override fun unbindUnit(groupId: String, id: String) {
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction {
            // This works the same way as bindUnit, but it queries UnitRm instead of UnitGroupRm.
            val unitGroupRm = it.where(UnitRm::class.java)
                    .equalTo("groupId", groupId)
                    .equalTo("_id", id)
                    .findFirst()
            if (unitGroupRm != null) {
                // mark the record as deleted
                unitGroupRm.delState = 1;
                it.insertOrUpdate(unitGroupRm);
            }
        }
        realm.close()
    }
}
