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
        Realm realm = Realm.m();
        realm.a(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<UnitRm> unitUpAndDowns = realm.a(UnitRm.class)
                        .b("delState", 1)
                        .a("agentId", SessionManager.getAgentId());
                unitUpAndDowns.a("state", 2);
                RealmResults<UnitRm> unitUpAndDownList = unitUpAndDowns.e();
                count = unitUpAndDownList.size();
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void a() {
                SessionManager.setSaleOrRentCount(count + "");
                callback.onComplete();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void a(Throwable error) {
                callback.onComplete();
            }
        });
    }
}
