/*
 * Supplies the member manager's data: each request wraps one group API call (member list, agent
 * lookup by phone, or invite) with RxHelper.handleHttpResult. It also holds the share info from
 * the last member list. ManagerPresenter stores that info after each load and the fragment reads
 * it when sharing; it is null until the first store, and every load overwrites it, even with null.
 */
package com.zennevex.agent.fragment.groupmember.manager;

import android.support.annotation.NonNull;

import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.ui.base.mvp.BaseApiModel;

import io.swagger.client.model.GroupMemberQueryParam;
import io.swagger.client.model.GroupShareInfo;
import io.swagger.client.model.GroupUser;
import io.swagger.client.model.GroupUsers;

import rx.Observable;

class ManagerModelImpl extends BaseApiModel implements
        GroupMemberManagerContract.ManagerModel  {

    private GroupShareInfo shareInfo;

    @Override
    public void setShareInfo(GroupShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    @Override
    public GroupShareInfo getShareInfo() {
        return shareInfo;
    }

    @Override
    public Observable<GroupUsers> loadGroupUsers(@NonNull String groupId) {
        return getApi().getGroupApi()
                .getGroupUsers(groupId)
                .compose(RxHelper.handleHttpResult());
    }

    @Override
    public Observable<GroupUser> findAgent(@NonNull String groupId, @NonNull String phone) {
        return getApi().getGroupApi()
                .findGroupAgent(groupId, phone)
                .compose(RxHelper.handleHttpResult());
    }

    /**
     * 邀请该经纪人加入群
     */
    @Override
    public Observable<GroupUser> inviteAgent(@NonNull String groupId, @NonNull GroupMemberQueryParam queryParam) {
        // queryParam carries either agentCode or phone, depending on which member-action presenter
        // built it.
        return getApi().getGroupApi()
                .inviteGroupAgent(groupId, queryParam)
                .compose(RxHelper.handleHttpResult());
    }
}
