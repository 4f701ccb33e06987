/*
 * Data source for the profile screen, backed partly by values cached in SessionManager and partly
 * by agent API calls that it returns as Observables. The network methods apply the base model's
 * subscribe and observe schedulers, so callers can subscribe directly and update views in the
 * callback. loadVisitorCount instead composes RxHelper.handleHttpResult and emits the unwrapped
 * VisitorCount. Show tags follow a read, fetch, save cycle: the cached copy is read first, the
 * request sends the stored tag timestamp, and the presenter saves the new tags and timestamp
 * afterwards.
 */
package com.zennevex.agent.ui.module.profile

import android.content.Context
import com.zennevex.agent.helper.RxHelper
import com.zennevex.agent.manager.SessionManager
import com.zennevex.agent.ui.base.mvp.BaseApiModel
import io.swagger.client.HttpResult
import io.swagger.client.model.Agent
import io.swagger.client.model.AgentShowListTags
import io.swagger.client.model.GroupFeedsCount
import io.swagger.client.model.GroupReadInfos
import io.swagger.client.model.Session
import io.swagger.client.model.VisitorCount
import rx.Observable

/**
 * desc:个人页数据接口实现
 */
class ProfileModel(context: Context) : BaseApiModel(), ProfileContract.Model {
    private val appContext: Context = context

    override fun getShowTags(): AgentShowListTags? = SessionManager.getUserTags()

    /**
     * The timestamp sent here is the one ProfilePresenter.onRetry stores after each successful tag
     * load.
     */
    override fun loadShowTags(): Observable<HttpResult<AgentShowListTags>> {
        return api.agentApi.getShowTagsV2(SessionManager.getUserTagsTimestamp())
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
    }

    override fun setLoading(isLoading: Boolean) {
        SessionManager.setLoggedIn(isLoading)
    }

    override fun loadAgent(): Observable<HttpResult<Agent>> {
        return api.agentApi.myAgentInfo
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
    }

    override fun loadGroupFeeds(readInfos: GroupReadInfos): Observable<HttpResult<GroupFeedsCount>> {
        return api.agentApi.getGroupFeedsUnreadCount(readInfos)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
    }

    override fun loadVisitorCount(timestamp: Long): Observable<VisitorCount> {
        return api.agentApi.getVisitorUnreadCount(timestamp)
                .compose<VisitorCount>(RxHelper.handleHttpResult<VisitorCount>())
    }

    override fun saveShowTags(showTags: AgentShowListTags?) {
        SessionManager.saveUserTags(showTags)
    }

    // 每次读取已保存的会话，经纪人取最近保存的，不沿用创建时读到的
    private val mSession: Session?
        get() = SessionManager.getSession()?.apply { agent = SessionManager.getAgent() }

    /**
     * The value is rebuilt on every read, so a caller that keeps an older Session will not see a
     * later saveAgent and should read it again.
     */
    override fun getSession(): Session? = mSession
}
