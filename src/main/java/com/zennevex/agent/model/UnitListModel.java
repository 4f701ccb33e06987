/*
 * Builds a list of marked units. It reads the agent's own units, plus the units of the agent's
 * groups and a "temp" group, keeping those with a positive markStarTime. These are copied out of
 * Realm and merged into one list, newest mark first. The list is handed out in slices of 20,
 * converted to Unit. Only refresh fills the shared list, so it must run before loadPage or
 * getCount return anything.
 */
package com.zennevex.agent.model;

import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.dao.UnitGroupRm;
import com.zennevex.agent.dao.UnitRm;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.unit.UnitRmInterface;
import com.zennevex.agent.utils.UnitSyncConverter;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;
import io.swagger.client.model.Group;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class UnitListModel {

    /**
     * Holds the merged results of the last refresh. loadPage and getCount read it without querying
     * again.
     */
    private ArrayList<UnitRmInterface> units = new ArrayList<>();

    private List<UnitRm> queryUnits() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<UnitRm> units = realm.where(UnitRm.class)
                .equalTo("agentId", SessionManager.getAgentId())
                .notEqualTo("delState", 1)
                .isNotNull("markStarTime").greaterThan("markStarTime", 0)
                .findAll().sort("markStarTime", Sort.DESCENDING);
        // Detached copies keep the data usable after the Realm is closed below.
        List<UnitRm> copies = new ArrayList<>();
        for (UnitRm unitRm : units) {
            copies.add(realm.copyFromRealm(unitRm));
        }
        realm.close();
        return copies;
    }

    private List<UnitGroupRm> queryUnitGroups() {
        List<Group> groupList = SessionManager.getAgent().getGroups();
        if (groupList == null) {
            groupList = new ArrayList<>();
        }
        int i;
        // one extra slot for the "temp" group id
        String[] groupIds = new String[groupList.size() + 1];
        if (groupList.size() > 0) {
            for (i = 0; i < groupList.size(); i++) {
                if (groupList.get(i).getGroupId() != null) {
                    groupIds[i] = groupList.get(i).getGroupId();
                } else {
                    groupIds[i] = "";
                }
            }
        }
        // For example, groups g1 and g2 give the filter {g1, g2, "temp"}.
        groupIds[groupList.size()] = "temp";
        //查询realm，找到符合要求的房源
        Realm realm = Realm.getDefaultInstance();
        // Group units are matched by group id only, with no agent filter, unlike queryUnits.
        RealmResults<UnitGroupRm> unitGroupRms = realm.where(UnitGroupRm.class).notEqualTo("delState", 1)
                .isNotNull("markStarTime").greaterThan("markStarTime", 0)
                .in("groupId", groupIds)
                .findAll().sort("markStarTime", Sort.DESCENDING);
        List<UnitGroupRm> copies = new ArrayList<>();
        for (UnitGroupRm unitGroupRm : unitGroupRms) {
            copies.add(realm.copyFromRealm(unitGroupRm));
        }
        realm.close();
        return copies;
    }

    private void collectUnits(List<UnitRm> units, List<UnitGroupRm> unitGroupRms) {
        this.units.clear();
        for (UnitRm unitRm : units) {
            Integer unitType = unitRm.getUnitType();
            // Entries missing a state or unit type are dropped, so getCount can be smaller than
            // the two query results together.
            if (unitRm.getState() != null && unitType != null) {
                this.units.add(unitRm);
            }
        }
        for (UnitGroupRm unitGroupRm : unitGroupRms) {
            Integer unitType = unitGroupRm.getUnitType();
            if (unitGroupRm.getState() != null && unitType != null) {
                this.units.add(unitGroupRm);
            }
        }

        // Each source was sorted on its own in Realm. This sort interleaves the two by
        // markStarTime, newest first, treating a null time as 0.
        Collections.sort(this.units, new Comparator<UnitRmInterface>() {
            @Override
            public int compare(UnitRmInterface o1, UnitRmInterface o2) {
                long time1 = o1.getMarkStarTime() != null ? o1.getMarkStarTime() : 0;
                long time2 = o2.getMarkStarTime() != null ? o2.getMarkStarTime() : 0;
                // The arguments are swapped to get descending order. Times 5 and 9 give
                // Long.compare(9, 5) > 0, so 9 comes first.
                return Long.compare(time2, time1);
            }
        });
    }

    private ArrayList<Unit> convertRange(ArrayList<UnitRmInterface> units, int start, int end) {
        ArrayList<Unit> unitList = new ArrayList<>();
        // Indexes at or past the list size are skipped, so a range past the end yields a shorter
        // or empty list instead of an exception.
        for (int i = start; i < end; i++) {
            if (i < units.size()) {
                UnitRmInterface unitRm = units.get(i);
                if (unitRm != null) {
                    unitList.add(UnitSyncConverter.toUnit(unitRm));
                }
            }
        }
        return unitList;
    }

    public Observable<List<Unit>> loadPage(int page) {
        return Observable.create(new Observable.OnSubscribe<List<Unit>>() {
            @Override
            public void call(Subscriber<? super List<Unit>> subscriber) {
                // The page argument is used as the slice's start index; 20 returns positions 20 to
                // 39. Neither observable here calls onCompleted.
                subscriber.onNext(convertRange(units, page, page + 20));
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<List<Unit>> refresh() {
        return Observable.create(new Observable.OnSubscribe<List<Unit>>() {
            @Override
            public void call(Subscriber<? super List<Unit>> subscriber) {
                // Subscribing is on the Android main thread, so both Realm queries run there,
                // synchronously, before the first 20 merged items are emitted.
                collectUnits(queryUnits(), queryUnitGroups());
                subscriber.onNext(convertRange(units, 0, 20));
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public int getCount() {
        return units.size();
    }
}
