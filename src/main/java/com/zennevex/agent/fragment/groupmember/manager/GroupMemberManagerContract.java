/*
 * Declares the roles for the group member manager screen. The model loads members, finds an agent
 * by phone, invites an agent and caches the group's share info. The presenter adds the add-member
 * actions to the GroupUser status actions, and the view shows the count, the list, a found agent
 * and the result of an add. The presenter reads the share info back from the model, which each
 * list load fills.
 */
package com.zennevex.agent.fragment.groupmember.manager;

import android.support.annotation.NonNull;

import com.zennevex.agent.fragment.groupmember.GroupMemberContract;
import com.zennevex.agent.fragment.groupmember.manager.adapter.GroupMemberItem;
import com.zennevex.agent.ui.base.mvp.Mvp;

import io.swagger.client.model.GroupMemberQueryParam;
import io.swagger.client.model.GroupShareInfo;
import io.swagger.client.model.GroupUser;
import io.swagger.client.model.GroupUsers;

import java.util.List;

import rx.Observable;

public interface GroupMemberManagerContract extends Mvp {

    interface ManagerModel extends Mvp.Model {

        /**
         * Stores the share info that came with the last member list; getShareInfo returns null
         * until one has been set.
         */
        void setShareInfo(GroupShareInfo shareInfo);

        GroupShareInfo getShareInfo();

        Observable<GroupUsers> loadGroupUsers(@NonNull String groupId);

        /**
         * queryParam identifies the agent either by agent code or by phone, as chosen by the
         * presenter.
         */
        Observable<GroupUser> inviteAgent(@NonNull String groupId,
                                          @NonNull GroupMemberQueryParam queryParam);

        /**
         * Looks up an agent in a group by phone number; the presenter shows the result for
         * confirmation before any invite is sent.
         */
        Observable<GroupUser> findAgent(@NonNull String groupId, @NonNull String phone);
    }

    interface ManagerActionPresenter extends GroupMemberContract.MemberActionPresenter<GroupUser> {

        /**
         * 添加成员，通过电话号码
         * @param phone 手机号码
         */
        void addMemberByPhone(@NonNull String phone);

        /**
         * 添加成员
         * @param agent agent 信息
         */
        void addMember(@NonNull GroupUser agent);

        GroupShareInfo getShareInfo();
    }

    interface ManagerView extends GroupMemberContract.MemberView<GroupUser> {

        /**
         * 群中的经纪人群人群数
         * @param num 当前群人群总人数
         */
        void showMemberCount(int num);

        /**
         * 显示添加经纪人对话框
         * @param agent agent
         */
        void showAgentDialog(@NonNull GroupUser agent);

        void showMembers(List<GroupMemberItem> items);

        void onMemberAdded(@NonNull GroupUser item);
    }
}
