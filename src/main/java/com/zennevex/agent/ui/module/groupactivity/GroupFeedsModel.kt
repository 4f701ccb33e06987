/*
 * Fetches group feed pages from the group API and caches one page per group and agent as Gson JSON
 * in preferences, which the presenter reads before the network request and overwrites on refresh.
 */
package com.zennevex.agent.ui.module.groupactivity

import com.zennevex.agent.base.IApplicationLike
import com.zennevex.agent.retrofit.service.ApiBase
import com.zennevex.agent.ui.base.mvp.BaseApiModel
import com.zennevex.agent.utils.PrefsUtils
import io.swagger.client.HttpResult
import io.swagger.client.model.GroupFeeds
import rx.Observable

class GroupFeedsModel : BaseApiModel(), GroupActivityContract.GroupActivityModel {

    override fun loadFeeds(gid: String, lastId: String?): Observable<HttpResult<GroupFeeds>> {
        return api.groupApi.getGroupFeeds(gid, lastId)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
    }

    // Feeds are cached per group and agent under the key "<gid>_<agentId>"
    override fun saveFeeds(gid: String, agentId: String, feeds: GroupFeeds?) {
        // A null page deletes the key, so getCachedFeeds then returns null rather than a stale
        // page.
        if (feeds != null)
            PrefsUtils.putString(IApplicationLike.getContext(), gid + "_" + agentId, ApiBase.getGson().toJson(feeds))
        else
            PrefsUtils.remove(IApplicationLike.getContext(), gid + "_" + agentId)
    }

    override fun getCachedFeeds(gid: String, agentId: String): GroupFeeds? {
        val json = PrefsUtils.getString(IApplicationLike.getContext(), gid + "_" + agentId)
        // Missing or empty JSON means there is no cache; otherwise the text is parsed with the
        // same Gson used to save it.
        return if (json.isNullOrEmpty())
            null
        else
            ApiBase.getGson().fromJson(json, GroupFeeds::class.java)
    }

}
