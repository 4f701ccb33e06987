/*
 * Implements the profile repository by sending each request through the group API obtained from
 * BaseApiModel. Each response is composed with RxHelper.handleHttpResult before it is handed back.
 * No state is kept between calls, so the presenter can call the methods in any order.
 */
package com.zennevex.agent.fragment.groupmember.profile;

import android.support.annotation.NonNull;

import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.ui.base.mvp.BaseApiModel;

import io.swagger.client.model.GroupMemberInfo;
import io.swagger.client.model.GroupMemberQueryParam;
import io.swagger.client.model.GroupMemberRoleType;
import io.swagger.client.model.Nothing;

import rx.Observable;

class GroupMemberProfileModel extends BaseApiModel implements GroupMemberProfileContract.GroupMemberProfileRepository {

    @Override
    public Observable<GroupMemberInfo> fetchMemberInfo(@NonNull String groupId,
                                                       @NonNull String agentId) {
        // Loads the profile of the member agentId within groupId.
        return getApi().getGroupApi().groupAgentHomePage(groupId, agentId)
                .compose(RxHelper.<GroupMemberInfo>handleHttpResult());
    }

    @Override
    public Observable<Nothing> quitGroup(@NonNull String groupId) {
        return getApi().getGroupApi().quitOneGroup(groupId)
                .compose(RxHelper.<Nothing>handleHttpResult());
    }

    @Override
    public Observable<Nothing> modifyRoleType2(@NonNull String groupId,
                                               @NonNull String agentId,
                                               GroupMemberRoleType memberRoleType) {
        // Forwards memberRoleType as given; unlike the ids it carries no non-null annotation.
        return getApi().getGroupApi()
                .modifyRoleType(groupId, agentId, memberRoleType)
                .compose(RxHelper.<Nothing>handleHttpResult());
    }

    @Override
    public Observable<Nothing> removeMember(@NonNull String groupId,
                                            @NonNull GroupMemberQueryParam queryParam) {
        // The member to remove is identified only through queryParam, which the presenter fills
        // with either phone or agent code.
        return getApi().getGroupApi().removeGroupAgent(groupId, queryParam)
                .compose(RxHelper.<Nothing>handleHttpResult());
    }
}
