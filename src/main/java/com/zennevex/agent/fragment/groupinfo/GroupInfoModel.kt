/*
 * Network side of the group info screen: each call wraps a generated group API request in
 * applySchedulers from BaseApiModel and returns the Observable without subscribing.
 */
package com.zennevex.agent.fragment.groupinfo

import com.zennevex.agent.ui.base.mvp.BaseApiModel
import io.swagger.client.model.Group
import io.swagger.client.model.Nothing
import rx.Observable

class GroupInfoModel : BaseApiModel(), GroupInfoContract.Model {
    override fun updateGroupInfo(info: Group): Observable<Group> {
        return applySchedulers(api.groupApi.updateMyGroupInfo(info))
    }

    override fun quitGroup(groupId: String): Observable<Nothing> {
        return applySchedulers(api.groupApi.quitOneGroup(groupId))
    }
}
