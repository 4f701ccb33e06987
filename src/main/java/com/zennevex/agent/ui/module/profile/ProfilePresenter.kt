/*
 * Drives the profile screen. On start it shows the cached agent and tags, then refreshes the tags,
 * the visitor count and the group unread counts from the network, and keeps the last two updated
 * with a 60-second poll. Each one-shot request is registered with addSubscription, while the poll
 * is held in pollSubscription and controlled only through startPolling and stopPolling. The
 * tagsLoading and agentLoading flags block a second request of the same kind while one is running;
 * both are cleared on success and on error. The agent refresh saves the new agent before group
 * counts are requested, because requestGroupFeeds reads the group list from the saved agent.
 */
package com.zennevex.agent.ui.module.profile

import android.content.Context
import com.zennevex.agent.event.StartPayload
import com.zennevex.agent.helper.RxHelper
import com.zennevex.agent.manager.EventBusHelper
import com.zennevex.agent.manager.SessionManager
import com.zennevex.agent.ui.base.mvp.BasePresenter
import io.swagger.client.HttpResult
import io.swagger.client.model.Agent
import io.swagger.client.model.AgentShowListTags
import io.swagger.client.model.GroupFeedsCount
import io.swagger.client.model.GroupReadInfo
import io.swagger.client.model.GroupReadInfos
import io.swagger.client.model.VisitorCount
import rx.Observable
import rx.Subscription
import rx.functions.Action1
import rx.functions.Func1
import java.util.concurrent.TimeUnit

/**
 * desc: 个人页业务逻辑处理
 */
class ProfilePresenter(context: Context, mView: ProfileContract.View2) : BasePresenter<ProfileContract.Model, ProfileContract.View2>(
        ProfileModel(context.applicationContext), mView), ProfileContract.Presenter {
    /**
     * 定时数据刷新任务
     */
    private var pollSubscription: Subscription? = null
    private var tagsLoading: Boolean = false
    private var agentLoading: Boolean = false

    override fun getAgent(): Agent? = model.session?.agent


    override fun onStart() {
        val session = model.session

        if (session != null) {
            val agent = session.agent
            view2.showAgent(agent)
            val showTags = model.showTags
            if (showTags != null) {
                view2.showShowTags(showTags)
            }
            onRetry()
            onRefresh()
            startPolling()
        } else {
            // With no saved session nothing is loaded: the loading state is cleared, the view is
            // asked to refresh the agent, and any running poll is stopped.
            model.setLoading(false)
            view2.refreshAgent()
            stopPolling()
        }
    }

    override fun onRetry() {
        if (!tagsLoading) {
            tagsLoading = true
            val subscription = model.loadShowTags().compose(RxHelper.handleHttpResult<AgentShowListTags>()).subscribe(Action1<AgentShowListTags> { tags ->
                tagsLoading = false
                // The returned timestamp is stored here so that the next loadShowTags call sends
                // it.
                SessionManager.setUserTagsTimestamp(tags.timestamp!!)
                view2.showShowTags(tags)
                model.saveShowTags(tags)
            }, Action1<Throwable> { throwable ->
                view2.showResult(throwable)
                tagsLoading = false
            })
            addSubscription(subscription)
        }
    }

    override fun onAgentClick() {
        if (!agentLoading) {
            agentLoading = true
            val subscription = model.loadAgent()
                    .doOnNext { result ->
                        model.session?.agent = result.message
                        SessionManager.saveAgent(result.message)
                        view2.showAgent(result.message)
                        //更新完个人信息后,扔个事件出去
                        EventBusHelper.post(StartPayload())
                    }
                    .observeOn(subscribeScheduler)
                    .flatMap(Func1<HttpResult<Agent>, Observable<HttpResult<GroupFeedsCount>>> { agentHttpResult -> requestGroupFeeds() })
                    .observeOn(observeScheduler)
                    .subscribe(Action1<HttpResult<GroupFeedsCount>> { result ->
                        view2.showGroupFeeds(result.message)
                        agentLoading = false
                    }, Action1<Throwable> {    agentLoading = false })
            addSubscription(subscription)
        }
    }

    /**
     * Builds one GroupReadInfo for each group of the current agent, pairing the group id with its
     * stored last-read timestamp. For example, an agent in groups 3 and 7 gives two entries, each
     * with the timestamp SessionManager holds for that id. If the agent or its groups are null, an
     * empty list is still sent.
     */
    private fun requestGroupFeeds(): Observable<HttpResult<GroupFeedsCount>> {
        val groups = ArrayList<GroupReadInfo>()
        val agentGroups = getAgent()?.groups
        if (agentGroups != null) {
            for (g in agentGroups) {
                val info = GroupReadInfo()
                info.groupId = g.groupId
                info.timestamp = SessionManager.getGroupsTimestamp(g.groupId)
                groups.add(info)
            }
        }
        val infos = GroupReadInfos().list(groups)
        return model.loadGroupFeeds(infos)
    }

    override fun onRefresh() {
        // Errors are only logged. No loading flag guards this call, so onStart and each poll tick
        // run it independently.
        val subscription = model.loadVisitorCount(SessionManager.getVisitorUnreadTimestamp())
                .subscribe(Action1<VisitorCount> { result -> view2.showVisitorCount(result) }, LogErrorAction)
        addSubscription(subscription)
    }


    private fun hideTags() {
        view2.showEmpty()
    }

    /**
     * 开始进行数据轮询刷新
     */
    fun startPolling() {
        // Stopping the previous timer first means that after repeated calls only the newest timer
        // runs.
        stopPolling()
        // The first tick comes 60 seconds after subscribing, then one every 60 seconds. Each tick
        // reloads the visitor count through onRefresh and returns the group-count request, whose
        // result is shown. An error that reaches the subscriber ends the interval, and polling
        // resumes only when startPolling runs again.
        pollSubscription = Observable.interval(60, 60, TimeUnit.SECONDS)
                .subscribeOn(computationScheduler)
                .observeOn(observeScheduler)
                .flatMap(Func1<Long, Observable<HttpResult<GroupFeedsCount>>> { aLong ->
                    onRefresh()
                    requestGroupFeeds()
                })
                .subscribe(Action1<HttpResult<GroupFeedsCount>> { result -> view2.showGroupFeeds(result.message) }, PrintStackTraceAction)
    }

    /**
     * Unsubscribing an already stopped subscription has no further effect, so this can be called
     * whether or not polling was started.
     */
    fun stopPolling() {
        if (pollSubscription != null) {
            pollSubscription!!.unsubscribe()
        }
    }
}
