/*
 * Loads one group's units for an agent from Realm into an in-memory list and serves it in slices
 * of 20. loadUnits replaces the list and sends the first slice to the result callback. It then
 * reports the total to an optional LoadCallback. getPage and getSize read the same list
 * afterwards.
 */
package com.zennevex.agent.model;

import com.zennevex.agent.dao.UnitGroupRm;
import com.zennevex.agent.unit.UnitRmInterface;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class UnitPageHolder {

    private List items = new ArrayList();

    private List<? extends UnitRmInterface> getFirstPage() {
        return items.size() > 20 ? items.subList(0, 20) : items;
    }

    public List<? extends UnitRmInterface> getPage(int startPosition) {
        // startPosition must lie between 0 and the size. For example, with 45 items, 20 gives
        // positions 20 to 39, and 40 gives 40 to 44.
        return items.size() - startPosition > 20
                ? items.subList(startPosition, startPosition + 20)
                : items.subList(startPosition, items.size());
    }

    public int getSize() {
        return items.size();
    }

    public void loadUnits(int type, String groupId, String agentId, ResultCallback<List<? extends UnitRmInterface>> callback, LoadCallback loadCallback) {
        Realm realm = Realm.getDefaultInstance();

        RealmQuery<UnitGroupRm> query = realm.where(UnitGroupRm.class).equalTo("agentId", agentId)
                .equalTo("groupId", groupId).notEqualTo("delState", 1);

        // Type 2 selects units in any state other than 2, of every unit type. Types 0 and 1 select
        // state 2 units of that type or of type 2.
        if (type == 2)
            query.notEqualTo("state", 2);
        else {
            query.equalTo("state", 2);
            query.in("unitType", new Integer[]{type, 2});
        }

        RealmResults<UnitGroupRm> rmUnits = query.findAll().sort("modifyTime", Sort.DESCENDING);

        List units = new ArrayList<>();
        int size = rmUnits.size();
        for (UnitGroupRm rmUnit : rmUnits) {
            units.add(realm.copyFromRealm(rmUnit));
        }
        realm.close();
        items.clear();
        items.addAll(units);
        callback.onSuccess(getFirstPage());

        if (loadCallback != null) {
            loadCallback.onLoaded(size);
        }
    }

    public interface LoadCallback {
        void onLoaded(int size);
    }
}
