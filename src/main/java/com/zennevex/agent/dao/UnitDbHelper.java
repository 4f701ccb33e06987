package com.zennevex.agent.dao;

import android.text.TextUtils;

import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.unit.UnitRmInterface;
import com.zennevex.agent.utils.UnitSyncConverter;
import com.orhanobut.logger.d;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;
import io.swagger.client.model.UnitCommunityForSync;

import java.util.List;

public class UnitDbHelper {
    public UnitDbHelper() {
    }

    /**
     * A null unit only reaches d.a. The converted object is fillRecordFromUnit's return value, and only a
     * non-null result reaches b(unitRm); b() and c() run either way.
     */
    public void saveUnitToRm(final Unit unit) {
        if(unit == null) {
            d.a("saveUnitToRm null");
        }else {
            final UnitRm unitRm = UnitSyncConverter.fillRecordFromUnit(new UnitRm(), unit);
            Realm realm = Realm.m();
            realm.b();
            d.a("saveUnitToRm -- " + unit.get_id());
            d.a("saveUnitToRm state -- " + unit.localState);
            if(unitRm != null) {
                realm.b(unitRm);
            }

            realm.c();
        }
    }

    public void saveUnitGroupToRm(final Unit unit) {
        if(unit == null) {
            d.a("saveUnitGroupToRm null");
        }else {
            UnitGroupRm unitRm = new UnitGroupRm();
            // The return value is ignored; the unitRm created above is what is passed to b.
            UnitSyncConverter.fillRecordFromUnit(unitRm, unit);
            Realm realm = Realm.m();
            realm.b();
            realm.b(unitRm);
            realm.c();
        }
    }

    public void saveUnitGroupsToRm(List<Unit> units) {
        // A null list only reaches d.a; an empty list still goes through conversion and the b, a
        // and c calls.
        if(units == null) {
            d.a("saveUnitGroupsToRm null");
        }else {
            List unitRms = UnitSyncConverter.toUnitGroupRmList(units);
            Realm realm = Realm.m();
            realm.b();
            realm.a(unitRms);
            realm.c();
        }
    }

    public void saveUnitToRm(final UnitRm unit) {
        if(unit != null) {
            Realm realm = Realm.m();
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.b(unit);
                }
            });
        }
    }

    public void delUnitToRm(final String unit_id) {
        // A null or empty id returns without touching Realm.
        if(!TextUtils.isEmpty(unit_id)) {
            Realm realm = Realm.m();
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults results = realm.a(UnitRm.class).a("_id", unit_id).e();
                    // The guard keeps index 0 from being used on an empty result. Only the first
                    // match is passed on; other rows with the same _id stay.
                    if(!results.isEmpty()) {
                        results.b(0);
                    }

                }
            });
        }
    }

    public void clearAnonymousUnits() {
        Realm realm = Realm.m();
        realm.a(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // units that have no agentId
                RealmResults results = realm.a(UnitRm.class).c("agentId").c().a("agentId").e();
                if(!results.isEmpty()) {
                    results.c();
                }

            }
        });
    }

    /**
     * Field names are plain strings here, so renaming agentId, state or modifyTime in the model
     * breaks these queries only at runtime.
     */
    public RealmResults<UnitRm> getAnonymousUnits() {
        Realm realm = Realm.m();
        // units without agentId in state 2, sorted by modifyTime descending
        RealmResults results = (RealmResults)realm.a(UnitRm.class).c("agentId").c().a("agentId").a("state", Integer.valueOf(2)).a("modifyTime", Sort.DESCENDING);
        return results;
    }

    public RealmResults<UnitRm> getAllAnonymousUnits() {
        Realm realm = Realm.m();
        RealmResults results = (RealmResults)realm.a(UnitRm.class).c("agentId").c().a("agentId").a("modifyTime", Sort.DESCENDING);
        return results;
    }

    public void saveUnitsToRm(final RealmResults<UnitRm> units) {
        // Null or empty results return without touching Realm.
        if(units != null && !units.isEmpty()) {
            Realm realm = Realm.m();
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.a(units);
                }
            });
        }
    }

    public UnitRm getUnitRmById(String id) {
        Realm realm = Realm.m();
        return (UnitRm)realm.a(UnitRm.class).a("_id", id).f();
    }

    /**
     * classes must name a model with a String field called "_id".
     */
    public UnitRmInterface getUnitRmById(Class<? extends UnitRmInterface> classes, String id) {
        Realm realm = Realm.m();
        return (UnitRmInterface)realm.a(classes).a("_id", id).f();
    }

    public UnitGroupRm getUnitGroupRmById(String id) {
        Realm realm = Realm.m();
        return (UnitGroupRm)realm.a(UnitGroupRm.class).a("_id", id).f();
    }

    public void saveCommunityToRm(UnitCommunityForSync community) {
        Realm realm = Realm.m();
        CommunitiesRm rm = UnitSyncConverter.toCommunitiesRm(community);
        realm.b();
        realm.b(rm);
        realm.c();
    }
}
