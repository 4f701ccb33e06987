/*
 * Fetches paged unit sync data from the agent API, either for one group or for the agent as a
 * whole, and writes each page into the default Realm. The load methods wrap API observables with
 * applySchedulers and send the stored sync versions plus an optional page cursor. Both save
 * methods go through saveSyncList, which upserts the page's units into the given Realm class and
 * then its communities. Sync versions are kept in SessionManager between calls. countUnits reads
 * the stored group units back and emits two counts.
 */
package com.zennevex.agent.ui.module.group

import com.zennevex.agent.dao.UnitGroupRm
import com.zennevex.agent.dao.UnitRm
import com.zennevex.agent.manager.SessionManager
import com.zennevex.agent.ui.base.mvp.BaseApiModel
import com.zennevex.agent.unit.UnitRmInterface
import com.zennevex.agent.utils.UnitSyncConverter
import com.orhanobut.logger.Logger
import io.realm.Realm
import io.swagger.client.model.SyncUnitsList
import io.swagger.client.model.UnitCommunityForSync
import io.swagger.client.model.UnitForSync
import rx.Observable

class GroupModel : BaseApiModel(), GroupContract.GroupListModel {

    override fun loadGroupSyncUnits(gid: String, next: String?): Observable<SyncUnitsList> {
        // The per-group version and app version come from SessionManager, so each group pages from
        // its own last saved point.
        val groupSyncVersion = SessionManager.getGroupSyncVersion(gid)
        val syncUnitsResult = api.agentApi.syncdataForGroup(gid, groupSyncVersion.version, groupSyncVersion.appVersion, next)
        return applySchedulers(syncUnitsResult)
    }

    /**
     * Stores the version, which the next loadGroupSyncUnits call for this group sends.
     */
    override fun saveGroupSyncVersion(groupId: String, version: String) =
            SessionManager.saveGroupSyncVersion(groupId, version)

    override fun loadGroups() = applySchedulers(api.agentApi.myGroupInfo)

    override fun loadSyncUnits(next: String?): Observable<SyncUnitsList> = applySchedulers(
            api.agentApi.syncdata(SessionManager.getRequestUnitVersion(), SessionManager.getSyncAppVersion(), next))

    /**
     * Same path as saveSyncUnits; only the target Realm class differs: UnitGroupRm here, UnitRm
     * there.
     */
    override fun saveGroupSyncUnits(data: SyncUnitsList) = saveSyncList(UnitGroupRm::class.java, data)

    override fun saveSyncUnits(data: SyncUnitsList) = saveSyncList(UnitRm::class.java, data)

    override fun saveSyncVersion(version: String) {
        // An empty version leaves the stored request version as it was, but the app version is
        // updated in both cases.
        if (!version.isEmpty()) {
            SessionManager.setRequestUnitVersion(version)
        }
        SessionManager.updateSyncAppVersion()
    }

    /**
     * 保存数据
     */
    private fun <U : UnitRmInterface> saveSyncList(clazz: Class<U>, list: SyncUnitsList) {

        // When data is null or holds no units, nothing is written, and that includes the page's
        // communities.
        val units = if (list.data != null) list.data.units else null
        if (units != null && !units.isEmpty()) {
            saveUnits(clazz, units)
            Logger.d("加入新的房源：$units")
            saveCommunities(list.data.communities)
        }
        Logger.d("房源保存完毕")
    }

    private fun <U : UnitRmInterface> saveUnits(clazz: Class<U>, list: List<UnitForSync>?) {
        if (list != null && !list.isEmpty()) {
            val unitList = UnitSyncConverter.toRealmList(clazz, list)
            val realm = Realm.getDefaultInstance()
            realm.executeTransaction(Realm.Transaction {
                // The merge runs on the transaction's own Realm, so reading stored rows and
                // upserting by primary key happen in a single transaction.
                it.copyToRealmOrUpdate(UnitSyncConverter.mergeWithStored(it, clazz, unitList))
            })
            // Closes the instance opened above; each save opens and closes its own.
            realm.close()
        }
    }

    private fun saveCommunities(list: List<UnitCommunityForSync>?) {
        if (list != null && !list.isEmpty()) {
            val communities = UnitSyncConverter.toCommunitiesRmList(list)
            val realm = Realm.getDefaultInstance()
            realm.executeTransaction(Realm.Transaction {
                it.copyToRealmOrUpdate(communities)
            })
            realm.close()
        }
    }

    override fun countUnits(groupId: String): Observable<Pair<Long, Long>> {
        return Observable.create { subscriber ->
            val realm = Realm.getDefaultInstance()
            // Both counts use the same group, state and delState filters; unitType 2 is counted in
            // both. For example, one live unit each of types 0, 1 and 2 gives (2, 2).
            val countU = realm.where(UnitGroupRm::class.java).equalTo("groupId", groupId)
                    .lessThan("state", 3)
                    .notEqualTo("delState", 1)
                    .`in`("unitType", arrayOf(0, 2))
                    .count()
            val countR = realm.where(UnitGroupRm::class.java).equalTo("groupId", groupId)
                    .lessThan("state", 3)
                    .notEqualTo("delState", 1)
                    .`in`("unitType", arrayOf(1, 2))
                    .count()
            // The counts are plain longs, so the Realm can be closed before they are emitted.
            realm.close()
            subscriber.onNext(Pair(countU, countR))
            subscriber.onCompleted()
        }
    }

}
