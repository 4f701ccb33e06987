/*
 * Realm transaction that marks one group unit deleted: it finds the UnitGroupRm matching both
 * groupId and _id, sets delState to 1 and writes it back, and does nothing if none matches.
 */
package com.zennevex.agent.ui.module.group.unitstatelist

import com.zennevex.agent.dao.UnitGroupRm

import io.realm.Realm

class DeleteGroupTransaction(private val groupId: String, private val id: String) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val rm = realm.where(UnitGroupRm::class.java)
                .equalTo("groupId", groupId)
                .equalTo("_id", id)
                .findFirst()

        if (rm != null) {
            rm.delState = 1
            realm.copyToRealmOrUpdate(rm)
        }
    }

}
