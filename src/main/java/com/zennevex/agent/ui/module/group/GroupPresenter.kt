/*
 * Runs three independent syncs on each refresh: group info, group units page by page, and
 * agent-wide units page by page. Each sync sets its own flag when it finishes. Whichever sync
 * finishes last resets the flags and calls onSelectGroup to show the counts. The flags start from
 * the constructor values, so passing true means that part is not waited for. Each page is saved in
 * doOnNext before the subscriber asks for the next page.
 */
package com.zennevex.agent.ui.module.group

import com.zennevex.agent.manager.SessionManager
import com.zennevex.agent.ui.base.mvp.BasePresenter

class GroupPresenter constructor(mView: GroupContract.GroupSyncView,
                                 private val initUnitsSynced: Boolean = false,
                                 private val initCommunitiesSynced: Boolean = false,
                                 private val initGroupsSynced: Boolean = false)
    : BasePresenter<GroupContract.GroupListModel, GroupContract.GroupSyncView>(
        GroupModel(), mView), GroupContract.GroupPresenter {

    /**
     * These mutable completion flags are shared by the three callbacks and read there to detect
     * which sync finished last.
     */
    private var unitsSynced = initUnitsSynced
    private var communitiesSynced = initCommunitiesSynced
    private var groupsSynced = initGroupsSynced

    override fun onStart() {
        // onRefresh does not show loading on its own; only onStart does.
        view2.showLoading()
        onRefresh()
    }

    override fun onRefresh() {
        loadGroups()
        // This only starts the group unit sync.
        syncGroupUnits()
        syncCommunities(null)
    }

    override fun syncGroupUnits() {
        syncUnits(null)
    }

    /**
     * 同步房源
     */
    internal  fun syncUnits(next: String?) {
        val groupId = view2.groupId
        model2.loadGroupSyncUnits(groupId,next)
                .observeOn(observeScheduler)
                .doOnNext({ list ->
                    model2.saveGroupSyncUnits(list)
                    //获取数据后同步到data file
                    val syncNext = if (list.data != null) list.data.next else null
                    // The version is saved only on the last page. A run that stops midway
                    // therefore restarts from the previously saved version.
                    if (syncNext == null && list.version != null) {
                        model2.saveGroupSyncVersion(groupId, list.version)
                    }
                })
                .observeOn(observeScheduler)
                .subscribe({ list ->
                    val syncNext = if (list.data != null) list.data.next else null
                    // Each further page starts a new request and subscription, with the cursor
                    // taken from this page.
                    if (syncNext != null) {
                        //已存在下一页面
                        syncUnits(syncNext)
                    } else {
                        unitsSynced = true
                        // Only the last of the three syncs to finish passes this check.
                        if (groupsSynced && communitiesSynced) {
                            //重置同步数据
                            resetSyncFlags()
                            onSelectGroup()
                        }
                    }
                }, this::onError)
    }

    /**
     * 同步小区
     */
    internal fun syncCommunities(next: String?) {

         // Paging here follows the same pattern as syncUnits, but through the agent-wide load and
         // save methods.
         model2.loadSyncUnits(next)
              .doOnNext({ list ->
                     model2.saveSyncUnits(list)
                     //获取数据后同步到data file
                      val syncNext = if (list.data != null) list.data.next else null
                      if (syncNext == null && list.version != null) {
                         model2.saveSyncVersion(list.version)
                    }
              })
              .subscribe ({ list ->
                    val syncNext = if (list.data != null) list.data.next else null
                    if (syncNext != null) {
                      syncCommunities(syncNext)
                    } else {
                    communitiesSynced = true
                    if (unitsSynced && groupsSynced) {
                    //重置同步数据
                    resetSyncFlags()
                    onSelectGroup()
                }
            }}, this::onError)
    }



    override fun onSelectGroup() {
        // Uses the group id the view holds at call time. The counts come from what the syncs have
        // already written to Realm.
        model2.countUnits(view2.groupId)
                .subscribe { (first, second) ->
                    view2.showCounts(first, second)
                }
    }

    /**
     * Each flag goes back to its constructor value, so the next refresh waits again for every part
     * that started as false.
     */
    private fun resetSyncFlags() {
        if (initUnitsSynced != unitsSynced) {
            unitsSynced = initUnitsSynced
        }
        if (initGroupsSynced != groupsSynced) {
            groupsSynced = initGroupsSynced
        }
        if (initCommunitiesSynced != communitiesSynced) {
            communitiesSynced = initCommunitiesSynced
        }
    }

    /**
     * 加载群组信息
     */
    internal fun loadGroups() {
        model2.loadGroups()
                .subscribe ({
               listGroup-> groupsSynced = true
            val agent = SessionManager.getAgent()
            // The agent's groups are replaced with the response, and the agent is persisted before
            // the completion check.
            agent.groups = listGroup
            SessionManager.saveAgent(agent)

            //如果都完成了，重置同步数据
            if (unitsSynced && communitiesSynced) {
                resetSyncFlags()
                onSelectGroup()
            }
        }, this::onError)
    }


}
