/*
 * Counts the current agent's non-deleted units in state 2 in a background Realm transaction. It
 * stores that number in SessionManager as a string, then signals the DoneCallback.
 */
package com.zennevex.agent.model;

import com.zennevex.agent.dao.UnitRm;
import com.zennevex.agent.manager.SessionManager;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public class PendingUnitCounter {

    private int count;

    public interface DoneCallback {
        void onComplete();
    }

    public void syncUnitCount(final DoneCallback callback) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<UnitRm> unitUpAndDowns = realm.where(UnitRm.class)
                        .notEqualTo("delState", 1)
                        .equalTo("agentId", SessionManager.getAgentId());
                unitUpAndDowns.equalTo("state", 2);
                RealmResults<UnitRm> unitUpAndDownList = unitUpAndDowns.findAll();
                // The count is kept in a field because the transaction and the success callback
                // are separate objects.
                count = unitUpAndDownList.size();
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                realm.close();
                // The count is saved only on success; for example, 7 matching units are stored as
                // "7".
                SessionManager.setSaleOrRentCount(count + "");
                callback.onComplete();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                realm.close();
                // The callback fires on failure too, and the stored count is left as it was.
                callback.onComplete();
            }
        });
    }
}
