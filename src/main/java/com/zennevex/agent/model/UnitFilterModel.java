/*
 * Builds the community filter list for a unit screen. It queries the local Realm database for
 * matching units in an async transaction, groups their communities by area and subarea, and counts
 * units per group. loadFilterItems starts the query, groupUnits fills the two maps, and the
 * callback receives them after the transaction ends. Once filled, the maps answer later calls
 * without a new query, so setGroupId and setUnitType only take effect before the first load that
 * finds a unit.
 */
package com.zennevex.agent.model;

import android.text.TextUtils;

import com.zennevex.agent.bean.FilterItemBean;
import com.zennevex.agent.dao.CommunitiesRm;
import com.zennevex.agent.dao.UnitGroupRm;
import com.zennevex.agent.dao.UnitRm;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.unit.UnitRmInterface;
import com.zennevex.agent.presenter.FilterPresenter;
import com.orhanobut.logger.Logger;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class UnitFilterModel {

    private String groupId;
    private int unitType;

    /**
     * Maps a group key (area followed by subarea) to the community entries found under it, in
     * first-seen order.
     */
    private LinkedHashMap<String, ArrayList<FilterItemBean>> filterItems = new LinkedHashMap<>();
    /**
     * Maps a group key to the number of matching units under it. Unlike filterItems, it is added
     * to in place and never cleared.
     */
    private LinkedHashMap<String, Integer> unitCounts = new LinkedHashMap<>();


    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }


    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void loadFilterItems(final FilterPresenter.FilterCallback callback) {
        // A non-empty filterItems returns the cached maps at once, on the caller's thread. An
        // empty result from an earlier load causes a fresh query.
        if (filterItems.size() > 0) {
            callback.onLoaded(filterItems, unitCounts);
        } else {

            // This instance is closed only in the success and error callbacks; the transaction
            // itself uses the separate Realm passed to execute.
            Realm realm = Realm.getDefaultInstance();

            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    // An empty or null groupId selects the agent's own units, as UnitRm rows
                    // matched on the agentId from SessionManager. Otherwise it selects the group's
                    // UnitGroupRm rows. Both queries drop rows with delState 1.
                    if (TextUtils.isEmpty(groupId)) {
                        RealmQuery<UnitRm> unitQuery = realm
                                .where(UnitRm.class)
                                .equalTo("agentId", SessionManager.getAgentId())
                                .notEqualTo("delState", Integer.valueOf(1));
                        // unitType 2 keeps rows whose state is not 2. Otherwise state must be 2,
                        // and the row's unitType must be 0 or 2 when unitType is 0, or 1 or 2 for
                        // any other value.
                        if (unitType == 2) {
                            unitQuery.notEqualTo("state", Integer.valueOf(2));
                        } else {
                            unitQuery.equalTo("state", Integer.valueOf(2));

                            if (unitType == 0) {
                                unitQuery.in("unitType", new Integer[]{0, 2});
                            } else {
                                unitQuery.in("unitType", new Integer[]{1, 2});
                            }
                        }

                        RealmResults<UnitRm> unitList = unitQuery.findAll();

                        groupUnits(unitList, realm);
                    } else {
                        RealmQuery<UnitGroupRm> unitQuery = realm
                                .where(UnitGroupRm.class)
                                .equalTo("groupId", groupId)
                                .notEqualTo("delState", Integer.valueOf(1));
                        if (unitType == 2) {
                            unitQuery.notEqualTo("state", Integer.valueOf(2));
                        } else {
                            unitQuery.equalTo("state", Integer.valueOf(2));

                            if (unitType == 0) {
                                unitQuery.in("unitType", new Integer[]{0, 2});
                            } else {
                                unitQuery.in("unitType", new Integer[]{1, 2});
                            }
                        }

                        RealmResults<UnitGroupRm> unitList = unitQuery.findAll();

                        groupUnits(unitList, realm);
                    }


                }


            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    realm.close();
                    callback.onLoaded(filterItems, unitCounts);

                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {
                    realm.close();
                    callback.onFailure();

                }
            });

        }
    }

    /**
     * Runs inside the transaction and looks up each unit's community by id, so it costs one Realm
     * query per unit.
     */
    private void groupUnits(RealmResults<? extends UnitRmInterface> units, Realm realm) {
        String communityId;
        String key;
        LinkedHashMap<String, ArrayList<FilterItemBean>> map = new LinkedHashMap<>();

        CommunitiesRm community;
        for (UnitRmInterface unitRm : units) {
            // 每个单元对应一个小区信息
            communityId = unitRm.getCommunityId();

            community = realm
                    .where(CommunitiesRm.class)
                    .equalTo("id", communityId)
                    .findFirst();
            // 获取不到小区信息就跳过此单元
            if (community == null) {
                continue;
            }
            // 每个单元对应的 key (area+subarea)
            key = community.realmGet$area() + "" + community.realmGet$subarea();

            // The new item starts with unitNum 1 and replaces any entry that FilterItemBean.equals
            // treats as the same, carrying that entry's count plus one.
            FilterItemBean item = new FilterItemBean();
            item.name = community.realmGet$name();
            item.area = community.realmGet$area();
            item.subarea = community.realmGet$subarea();
            item.unitNum = 1;
            item.id = community.realmGet$id();
            if (map.containsKey(key)) {
                ArrayList<FilterItemBean> items = map.get(key);

                if (items.contains(item)) {
                    int index = items.indexOf(item);
                    item.unitNum = items.get(index).unitNum + 1;
                    items.set(index, item);
                    map.put(key, items);
                } else {
                    items.add(item);
                    map.put(key, items);
                }

                // Example: three units whose communities have area "A" and subarea "B" give key
                // "AB" and a count of 3, whether they sit in one community or several.
                int count = unitCounts.get(key) + 1;
                unitCounts.put(key, count);
            } else {
                ArrayList<FilterItemBean> items = new ArrayList<>();
                items.add(item);
                map.put(key, items);
                unitCounts.put(key, 1);
            }
        }

        // The map is built locally and copied in only at the end, so filterItems changes in one
        // step.
        filterItems.clear();
        filterItems.putAll(map);
        Logger.d("async complete");


    }
}
