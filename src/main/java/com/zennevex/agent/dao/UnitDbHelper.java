/*
 * Reads and writes units, unit groups and communities in the default Realm. Save methods either
 * convert an app-side object with UnitSyncConverter or take a Realm model directly. Each then
 * upserts it with copyToRealmOrUpdate inside a write transaction. Delete methods remove rows by
 * _id or by empty agentId, and write methods open their own instance with getDefaultInstance.
 * Query methods return results or objects tied to the instance they open, which must stay open
 * while the caller uses them.
 */
package com.zennevex.agent.dao;

import android.text.TextUtils;

import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.unit.UnitRmInterface;
import com.zennevex.agent.utils.UnitSyncConverter;
import com.orhanobut.logger.Logger;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;
import io.swagger.client.model.UnitCommunityForSync;

import java.util.List;

/**
 * The class holds no state, so any instance behaves the same.
 */
public class UnitDbHelper {
    public UnitDbHelper() {
    }

    /**
     * A null unit only reaches Logger.d. The converted object is fillRecordFromUnit's return value, and only a
     * non-null result reaches copyToRealmOrUpdate(unitRm); beginTransaction and commitTransaction run either way.
     */
    public void saveUnitToRm(final Unit unit) {
        if(unit == null) {
            Logger.d("saveUnitToRm null");
        }else {
            // Conversion happens before the Realm is opened, so a failure there needs no cleanup.
            final UnitRm unitRm = UnitSyncConverter.fillRecordFromUnit(new UnitRm(), unit);
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.beginTransaction();
                Logger.d("saveUnitToRm -- " + unit.get_id());
                Logger.d("saveUnitToRm state -- " + unit.localState);
                if(unitRm != null) {
                    realm.copyToRealmOrUpdate(unitRm);
                }

                realm.commitTransaction();
            } finally {
                if(realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                realm.close();
            }
        }
    }

    public void saveUnitGroupToRm(final Unit unit) {
        if(unit == null) {
            Logger.d("saveUnitGroupToRm null");
        }else {
            UnitGroupRm unitRm = new UnitGroupRm();
            // The return value is ignored; the unitRm created above is what is passed to
            // copyToRealmOrUpdate.
            UnitSyncConverter.fillRecordFromUnit(unitRm, unit);
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.beginTransaction();
                // This upserts by the model's primary key, replacing a stored group that has the
                // same key.
                realm.copyToRealmOrUpdate(unitRm);
                realm.commitTransaction();
            } finally {
                if(realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                realm.close();
            }
        }
    }

    public void saveUnitGroupsToRm(List<Unit> units) {
        // A null list only reaches Logger.d; an empty list still goes through conversion and the
        // beginTransaction, copyToRealmOrUpdate and commitTransaction calls.
        if(units == null) {
            Logger.d("saveUnitGroupsToRm null");
        }else {
            List unitRms = UnitSyncConverter.toUnitGroupRmList(units);
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.beginTransaction();
                // The whole list is written in one transaction, so an exception part-way leaves
                // none of its items saved once the cancel below runs.
                realm.copyToRealmOrUpdate(unitRms);
                realm.commitTransaction();
            } finally {
                if(realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                realm.close();
            }
        }
    }

    /**
     * executeTransaction commits when execute returns and cancels if execute throws, so no manual
     * cancel is needed; a null unit is ignored.
     */
    public void saveUnitToRm(final UnitRm unit) {
        if(unit != null) {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.copyToRealmOrUpdate(unit);
                    }
                });
            } finally {
                realm.close();
            }
        }
    }

    public void delUnitToRm(final String unit_id) {
        // TextUtils.isEmpty covers both null and "", so neither one runs a query.
        if(!TextUtils.isEmpty(unit_id)) {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmResults results = realm.where(UnitRm.class).equalTo("_id", unit_id).findAll();
                        if(!results.isEmpty()) {
                            // Only the first matching row is deleted; if several rows share the
                            // id, the rest remain.
                            results.deleteFromRealm(0);
                        }

                    }
                });
            } finally {
                realm.close();
            }
        }
    }

    /**
     * Deletes, in one transaction, every UnitRm whose agentId is null or empty, which is the same
     * set getAllAnonymousUnits returns.
     */
    public void clearAnonymousUnits() {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // units that have no agentId
                    RealmResults results = realm.where(UnitRm.class).isEmpty("agentId").or().isNull("agentId").findAll();
                    if(!results.isEmpty()) {
                        results.deleteAllFromRealm();
                    }

                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Realm results are usable only while their Realm is open, so the instance opened here stays
     * attached to the returned results.
     */
    public RealmResults<UnitRm> getAnonymousUnits() {
        Realm realm = Realm.getDefaultInstance();
        // units without agentId in state 2, sorted by modifyTime descending
        RealmResults results = realm.where(UnitRm.class).beginGroup().isEmpty("agentId").or().isNull("agentId").endGroup().equalTo("state", Integer.valueOf(2)).findAllSorted("modifyTime", Sort.DESCENDING);
        return results;
    }

    public RealmResults<UnitRm> getAllAnonymousUnits() {
        Realm realm = Realm.getDefaultInstance();
        // With no other condition the OR needs no grouping; results come newest modifyTime first.
        RealmResults results = realm.where(UnitRm.class).isEmpty("agentId").or().isNull("agentId").findAllSorted("modifyTime", Sort.DESCENDING);
        return results;
    }

    /**
     * Null or empty results skip the transaction entirely.
     */
    public void saveUnitsToRm(final RealmResults<UnitRm> units) {
        if(units != null && !units.isEmpty()) {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(units);
                }
            });
        }
    }

    /**
     * findFirst returns null when no row has this id.
     */
    public UnitRm getUnitRmById(String id) {
        Realm realm = Realm.getDefaultInstance();
        return realm.where(UnitRm.class).equalTo("_id", id).findFirst();
    }

    /**
     * The class argument picks which model table to query, and the found row is cast to
     * UnitRmInterface.
     */
    public UnitRmInterface getUnitRmById(Class<? extends UnitRmInterface> classes, String id) {
        Realm realm = Realm.getDefaultInstance();
        return (UnitRmInterface)realm.where(classes).equalTo("_id", id).findFirst();
    }

    public UnitGroupRm getUnitGroupRmById(String id) {
        Realm realm = Realm.getDefaultInstance();
        return realm.where(UnitGroupRm.class).equalTo("_id", id).findFirst();
    }

    public void saveCommunityToRm(UnitCommunityForSync community) {
        Realm realm = Realm.getDefaultInstance();
        // The community is converted before the transaction opens, and the result is upserted by
        // primary key.
        CommunitiesRm rm = UnitSyncConverter.toCommunitiesRm(community);
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(rm);
        realm.commitTransaction();
        realm.close();
    }
}
