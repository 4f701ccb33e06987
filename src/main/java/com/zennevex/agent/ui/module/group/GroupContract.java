/*
 * MVP contract for syncing a group's units. The presenter reacts to group selection, sync and
 * refresh requests. The model loads groups and pages of sync units keyed by a next value, saves
 * sync versions and units, and counts units for a group as a pair of longs. The view supplies the
 * group id and displays a local count and a sync count.
 */
package com.zennevex.agent.ui.module.group;

import com.zennevex.agent.ui.base.mvp.Mvp;

import io.swagger.client.model.Group;
import io.swagger.client.model.SyncUnitsList;

import java.util.List;

import kotlin.Pair;

import rx.Observable;

public interface GroupContract extends Mvp {

    interface GroupPresenter extends Presenter {

        void onSelectGroup();

        void syncGroupUnits();

        void onRefresh();
    }

    interface GroupListModel extends Model {

        Observable<List<Group>> loadGroups();

        Observable<SyncUnitsList> loadSyncUnits(String next);

        Observable<SyncUnitsList> loadGroupSyncUnits(String groupId, String next);

        void saveSyncVersion(String version);

        void saveGroupSyncVersion(String groupId, String version);

        void saveGroupSyncUnits(SyncUnitsList item);

        void saveSyncUnits(SyncUnitsList list);

        Observable<Pair<Long, Long>> countUnits(String groupId);
    }

    interface GroupSyncView extends View2 {

        String getGroupId();

        void showCounts(long localCount, long syncCount);

    }

}
