/*
 * Drives the group activity screen. onStart shows the cached page, if there is one, and then
 * requests a fresh first page; onFeedsRequested loads a first or next page. Both paths go through
 * bindFeeds, which passes the raw GroupFeeds to the view, turns each feed into a typed list item
 * with unit lookups in Realm, hands the list to showFeeds and registers the subscription. Loading
 * is hidden on success or error.
 */
package com.zennevex.agent.ui.module.groupactivity

import com.zennevex.agent.manager.SessionManager
import com.zennevex.agent.ui.base.mvp.BasePresenter
import com.zennevex.agent.ui.module.groupactivity.model.GroupFeedDecorator
import com.zennevex.agent.ui.module.groupactivity.model.GroupFeedItem
import com.zennevex.agent.ui.module.groupactivity.model.GroupFeedItem2
import com.zennevex.agent.ui.module.groupactivity.model.GroupUpdateFeedItem
import com.zennevex.agent.dao.UnitGroupRm
import com.zennevex.agent.utils.GroupStatusUtils
import com.zennevex.agent.utils.UnitSyncConverter
import com.orhanobut.logger.Logger
import io.realm.Realm
import io.swagger.client.model.Agent
import io.swagger.client.model.GroupFeeds
import rx.Emitter
import rx.Observable

class GroupFeedsPresenter constructor(mView: GroupActivityContract.GroupActivityView) : BasePresenter<GroupActivityContract.GroupActivityModel, GroupActivityContract.GroupActivityView>(GroupFeedsModel(), mView), GroupActivityContract.GroupActivityPresenter {

    /**
     * Resolved from SessionManager on first use; its id is part of the cache key.
     */
    private val agent: Agent by lazy { SessionManager.getAgent() }

    override fun onStart() {
        view.showLoading()
        val gid = view.getGroupId()

        // Show the cached feeds first, then request fresh ones
        val cached = model.getCachedFeeds(gid, agent.id)

        // With a cache, bindFeeds runs twice with refresh true: the cached page is shown, then the
        // network page replaces it.
        if (cached != null)
            bindFeeds(true, Observable.just(cached))

        onFeedsRequested(true)
    }

    override fun onFeedsRequested(refresh: Boolean) {
        Logger.d("requestData-->$refresh")

        val gid = view.getGroupId()
        // Only refresh results are saved, so loading a later page never overwrites the cached
        // first page.
        val lastId = view.getLastId(refresh)
        val observable = model.loadFeeds(gid, lastId).map { result ->
            val feeds = result.message
            if (refresh)
                model.saveFeeds(gid, agent.id, result.message)
            feeds
        }

        bindFeeds(refresh, observable)
    }

    private fun bindFeeds(refresh: Boolean, observable: Observable<GroupFeeds>) {
        val gid = view.getGroupId()
        // showData receives the raw page before conversion, so it runs even if building the item
        // list fails.
        val subscription = observable.observeOn(observeScheduler)
                .doOnNext { feeds -> view.showData(feeds) }
                .flatMap { feeds ->
                    Observable.create<ArrayList<GroupFeedDecorator>>({ emitter ->

                        // Wrap each feed in a list item, resolving its unit from the local Realm store
                        val list = ArrayList<GroupFeedDecorator>()
                        // Realm instances are thread-confined, so this one is opened inside the
                        // callback and closed in finally before the list is emitted, even if a
                        // lookup throws.
                        val realm = Realm.getDefaultInstance()
                        try {
                        for (feed in feeds.list) {
                            Logger.d("unitId=" + feed.unitId)
                            val type = feed.type
                            // Feed items keep the order of feeds.list. A bit-8 type skips the
                            // Realm lookup, only TYPE_HOUSE becomes a GroupFeedItem2, and a unit
                            // missing from Realm gives a null unit.
                            if (GroupStatusUtils.isJoinedAsMember(type) && feed.unitId != null) {
                                if (GroupStatusUtils.hasPermissionBit8(type)) {
                                    list.add(GroupUpdateFeedItem(feed, null))
                                    continue
                                }
                                // findFirst gives the UnitGroupRm whose _id equals unitId, or
                                // null; a match is converted to a unit before the Realm closes.
                                val rm = realm.where(UnitGroupRm::class.java).equalTo("_id", feed.unitId).findFirst()
                                if (rm != null) {
                                    Logger.d("房源：" + feed.unitId + "，已找到，" + rm)
                                    val unit = UnitSyncConverter.toUnit(rm)
                                    if (feed.type == GroupFeedDecorator.CONSTANTS.TYPE_HOUSE)
                                        list.add(GroupFeedItem2(feed, unit))
                                    else list.add(GroupUpdateFeedItem(feed, unit))
                                } else {
                                    Logger.d("房源：" + feed.unitId + "，未找到")
                                    list.add(GroupUpdateFeedItem(feed, null))
                                }
                            } else {
                                val feedType = feed.type
                                // Feeds not joined as member, or lacking a unitId, become
                                // GroupFeedItems tagged with this gid when any of bits 6 to 8 is
                                // set, and GroupUpdateFeedItems otherwise.
                                if (GroupStatusUtils.hasPermissionBits6To8(feedType))
                                    list.add(GroupFeedItem(feed, gid))
                                else
                                    list.add(GroupUpdateFeedItem(feed, null))
                            }
                        }
                        } finally {
                            realm.close()
                        }

                        // The whole list is emitted once and then completed, giving one showFeeds
                        // call per page.
                        emitter.onNext(list)
                        emitter.onCompleted()

                    }, Emitter.BackpressureMode.BUFFER)
                }
                .observeOn(observeScheduler)
                .subscribe({ list ->
                    view.showFeeds(refresh, list)
                    view.hideLoading()
                }, { e ->
                    e.printStackTrace()
                    // Request and conversion errors end here; loading is hidden in both outcomes.
                    view.showResult(e)
                    view.hideLoading()
                })

        addSubscription(subscription)
    }

}
