/*
 * Drives the group member manager screen: it loads the member list and count, looks up agents by
 * phone, invites agents, and passes every status change to a helper presenter. The constructor
 * makes the helper once, from the signed-in agent's flag, and it identifies members by agent code
 * or by phone. All status actions, changeStatus and showError go through that helper. onStart maps
 * the server reply into list items while also pushing the count to the view and the share info to
 * the model, so one load refreshes all three.
 */
package com.zennevex.agent.fragment.groupmember.manager;

import android.support.annotation.NonNull;

import com.zennevex.agent.constant.FlagChecks;
import com.zennevex.agent.fragment.groupmember.GroupMemberBasePresenter;
import com.zennevex.agent.fragment.groupmember.GroupMemberContract;
import com.zennevex.agent.fragment.groupmember.manager.adapter.GroupMemberItem;
import com.zennevex.agent.helper.ProgressSubscriber;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.ui.base.mvp.BasePresenter;

import io.swagger.client.model.Agent;
import io.swagger.client.model.GroupMemberQueryParam;
import io.swagger.client.model.GroupMemberStatus;
import io.swagger.client.model.GroupShareInfo;
import io.swagger.client.model.GroupUser;
import io.swagger.client.model.GroupUsers;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 针对不同格式的用户信息
 */
public class ManagerPresenter extends
        BasePresenter<GroupMemberManagerContract.ManagerModel, GroupMemberManagerContract.ManagerView> implements
        GroupMemberManagerContract.ManagerActionPresenter {

    /**
     * 按经纪人标记选择通过 agentCode 或手机号操作成员
     */
    private GroupMemberContract.MemberQueryPresenter<GroupUser> memberAction;

    /**
     * Status actions are not handled here; they go to memberAction, which calls back into the same
     * view.
     */
    @Override
    public void accept(@NonNull GroupUser user) {
        acceptMember(user);
    }

    /**
     * 删除群用户
     * @param groupUser 群用户(经纪人)
     */
    @Override
    public void remove(@NonNull GroupUser groupUser) {
        removeMember(groupUser);
    }

    /**
     * 拉黑成员，或者将其设置为非成员
     * @param item GroupUser
     */
    @Override
    public void block(@NonNull GroupUser item) {
        blockMember(item);
    }

    @Override
    public void mute(@NonNull GroupUser item) {
        muteMember(item);
    }

    /**
     * The agent is read once here, so a later flag change only affects a newly created presenter.
     */
    public ManagerPresenter(GroupMemberManagerContract.ManagerView view) {
        super(new ManagerModelImpl(), view);

        Agent agent = SessionManager.getAgent();

        if (FlagChecks.isAgentFlagOn(agent)) {
            // Both helpers get the same view, so their callbacks reach the fragment directly, and
            // each one owns its own status model and subscriptions.
            memberAction = new AgentCodeActionPresenter(view);
        }
        else {
            memberAction = new PhoneActionPresenter(view);
        }
    }

    /**
     * 加载群成员列表
     */
    @Override
    public void onStart() {
        // 获取群 id
        final String groupId = getView().getGroupId();

        // Unlike the add and status calls, this request shows no loading first, though both of its
        // callbacks hide it.
        Observable<List<GroupMemberItem>> observable = getModel().loadGroupUsers(groupId)
                .map(new Func1<GroupUsers, List<GroupMemberItem>>() {
                    @Override
                    public List<GroupMemberItem> call(GroupUsers bean) {

                        return toMemberList(bean);
                    }

                    public List<GroupMemberItem> toMemberList(GroupUsers bean) {
                        List<GroupMemberItem> items = new ArrayList<>();

                        // A null reply yields an empty list and leaves the count and the share
                        // info untouched.
                        if (bean != null) {
                            // 更新人员数量
                            Integer memberCount = bean.getMemberCount();

                            // A missing count is reported as 0.
                            if (memberCount == null) {
                                memberCount = 0;
                            }

                            // The count reaches the view from inside the mapping step, before the
                            // list itself is delivered in onBind.
                            getView().showMemberCount(memberCount);

                            /**
                             * 分享消息
                             */
                            updateShareInfo(bean.getShareInfo());

                            // 变更成员数据
                            List<GroupUser> sources = bean.getList();

                            // A null member list counts as size 0; for example, count 3 with a
                            // null list gives a title of 3 and no rows.
                            int size = sources != null ? sources.size() : 0;

                            for (int i = 0; i < size; i++) {
                                GroupUser user = sources.get(i);
                                items.add(new GroupMemberItem(user));
                            }
                        }

                        return items;
                    }
                });

        addSubscription(observable.subscribe(new ProgressSubscriber<List<GroupMemberItem>>() {
            @Override
            protected void onBind(List<GroupMemberItem> body) {
                // Replaces the whole displayed list.
                getView().showMembers(body);
                getView().hideLoading();
            }

            @Override
            protected void onFailure(String message) {
                // List-load failures show the message directly instead of going through showError.
                getView().showResult(message);
                getView().hideLoading();
            }
        }));
    }

    /**
     * 添加成员数据
     * @param phone 手机号码
     */
    @Override
    public void addMemberByPhone(@NonNull String phone) {
        getView().showLoading();

        addSubscription(getModel().findAgent(getView().getGroupId(), phone)
                .subscribe(new ProgressSubscriber<GroupUser>() {
                    @Override
                    protected void onBind(GroupUser body) {
                        // When the lookup returns no user, no dialog appears and loading is just
                        // hidden; a found user is shown for confirmation, and only that dialog's
                        // accept path calls addMember.
                        if (body != null) {
                            getView().showAgentDialog(body);
                        }

                        getView().hideLoading();
                    }

                    @Override
                    protected void onFailure(String message) {
                        showError(message);
                    }
                }));
    }

    /**
     * 邀请成员加入群
     */
    @Override
    public void addMember(@NonNull final GroupUser agent) {
        getView().showLoading();

        // memberAction decides whether the invite names the agent by code or by phone; for
        // example, with the flag on, a team contact's agentCode is sent.
        Observable<GroupUser> observable = getModel().inviteAgent(getView().getGroupId(),
                memberAction.buildQueryParam(agent));

        addSubscription(observable.subscribe(new ProgressSubscriber<GroupUser>() {
            @Override
            protected void onBind(GroupUser body) {
                // The view reloads on this callback, so the returned user is not needed for the
                // list.
                getView().onMemberAdded(body);
                getView().hideLoading();
            }

            @Override
            protected void onFailure(String message) {
                showError(message);
            }
        }));
    }

    @Override
    public GroupShareInfo getShareInfo() {
        // Null until the first successful list load stores it.
        return getModel().getShareInfo();
    }

    public void updateShareInfo(GroupShareInfo shareInfo) {
        getModel().setShareInfo(shareInfo);
    }

    public void acceptMember(@NonNull GroupUser agent) {
        memberAction.accept(agent);
    }

    public void removeMember(@NonNull GroupUser agent) {
        memberAction.remove(agent);
    }

    public void blockMember(@NonNull GroupUser agent) {
        memberAction.block(agent);
    }

    public void muteMember(@NonNull GroupUser agent) {
        memberAction.mute(agent);
    }

    @Override
    public void changeStatus(@NonNull GroupUser item, int status) {
        memberAction.changeStatus(item, status);
    }

    @Override
    public void showError(String message) {
        // Errors from this presenter's own requests are shown through memberAction's showError,
        // which shows the message and hides loading.
        memberAction.showError(message);
    }

    /**
     * 通过经纪人 code 来修改群人群状态
     */
    private static class AgentCodeActionPresenter extends GroupMemberBasePresenter<GroupUser> {

        private AgentCodeActionPresenter(GroupMemberContract.MemberView<GroupUser> view) {
            super(view);
        }

        /**
         * Only the agent code identifies the member; changeStatus adds the status code.
         */
        protected GroupMemberStatus statusOf(GroupUser agent) {
            return new GroupMemberStatus().agentCode(agent.getAgentCode());
        }

        @Override
        public GroupMemberQueryParam buildQueryParam(@NonNull GroupUser groupUser) {
            return queryParamOf(groupUser);
        }

        public GroupMemberQueryParam queryParamOf(@NonNull GroupUser agent) {
            // Invites by agent code alone.
            return new GroupMemberQueryParam().agentCode(agent.getAgentCode());
        }

        @Override
        protected GroupMemberStatus toStatus(GroupUser entry) {
            return statusOf(entry);
        }
    }

    /**
     * 通过经纪人 phone 来修改群人群状态
     */
    private static class PhoneActionPresenter extends GroupMemberBasePresenter<GroupUser> {

        private PhoneActionPresenter(GroupMemberContract.MemberView<GroupUser> view) {
            super(view);
        }

        protected GroupMemberStatus statusOf(GroupUser agent) {
            // Only the agent's phone identifies the member here; changeStatus adds the status
            // code.
            return new GroupMemberStatus().phone(agent.getAgentPhone());
        }

        @Override
        public GroupMemberQueryParam buildQueryParam(@NonNull GroupUser groupUser) {
            return queryParamOf(groupUser);
        }

        public GroupMemberQueryParam queryParamOf(@NonNull GroupUser agent) {
            // Invites by phone alone.
            return new GroupMemberQueryParam().phone(agent.getAgentPhone());
        }

        @Override
        protected GroupMemberStatus toStatus(GroupUser item) {
            return statusOf(item);
        }
    }
}
