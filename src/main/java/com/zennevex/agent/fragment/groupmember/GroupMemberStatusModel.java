/*
 * Sends a member status change for a group through the group API and passes the reply through
 * RxHelper.handleHttpResult, giving the Observable<Nothing> that the status presenters subscribe
 * to.
 */
package com.zennevex.agent.fragment.groupmember;

import android.support.annotation.NonNull;

import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.ui.base.mvp.BaseApiModel;

import io.swagger.client.model.GroupMemberStatus;
import io.swagger.client.model.Nothing;

import rx.Observable;

public class GroupMemberStatusModel extends BaseApiModel implements
        GroupMemberContract.MemberModel {

    @Override
    public Observable<Nothing> modifyStatus2(@NonNull String groupId, @NonNull GroupMemberStatus status) {
        return getApi().getGroupApi().modifyStatus(groupId, status)
                .compose(RxHelper.handleHttpResult());
    }
}
