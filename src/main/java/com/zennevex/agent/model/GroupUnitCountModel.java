/*
 * Counts a group's units in state 2 for two unit types and posts both counts together as a
 * PairPayload on the event bus. A call with type 0 counts in a background Realm transaction. Its
 * success callback then calls this method again with type 1. That second pass posts the pair,
 * using the type 0 count kept in a field between the two passes.
 */
package com.zennevex.agent.model;

import com.zennevex.agent.dao.UnitGroupRm;
import com.zennevex.agent.event.PairPayload;
import com.zennevex.agent.manager.EventBusHelper;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public class GroupUnitCountModel {

    private int type0Count;

    private int type1Count;

    public void countUnitsByGroup(final int type, final String groupId) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmQuery<UnitGroupRm> query = realm.where(UnitGroupRm.class)
                                .notEqualTo("delState", 1)
                                .equalTo("groupId", groupId);
                        query.equalTo("state", 2);
                        if (type == 0) {
                            // unitType 2 matches both filters, so such a unit adds to both counts.
                            query.in("unitType", new Integer[]{0, 2});
                        } else {
                            query.in("unitType", new Integer[]{1, 2});
                        }
                        RealmResults<UnitGroupRm> unitList = query.findAll();
                        if (type == 0) {
                            type0Count = unitList.size();
                        } else {
                            type1Count = unitList.size();
                        }
                    }
                }, new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        realm.close();
                        // after counting type 0, count type 1 before posting both
                        if (type == 0) {
                            // A call that starts with type 1 skips this chain. It posts whatever
                            // type0Count already holds, which is zero on a fresh instance.
                            countUnitsByGroup(1, groupId);
                        } else {
                            EventBusHelper.post(new PairPayload(type0Count, type1Count));
                        }
                    }
                }, new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        // On failure the Realm is closed and nothing is posted.
                        realm.close();
                    }
                }

        );
    }
}
