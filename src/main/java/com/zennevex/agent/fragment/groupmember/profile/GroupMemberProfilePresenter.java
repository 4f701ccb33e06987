/*
 * Drives the group member profile screen. onStart loads the member's info, and quitting, removing
 * and role changes go through the model with their results reported to the view. Accept, remove,
 * mute, block and status changes are passed to an operator chosen once from the session agent's
 * flag. The agent-code operator identifies members by agent code, and the phone operator by phone.
 * Every request shows loading first and is registered with addSubscription.
 */
package com.zennevex.agent.fragment.groupmember.profile;

import android.support.annotation.NonNull;

import com.zennevex.agent.util.ErrorMessages;
import com.zennevex.agent.constant.FlagChecks;
import com.zennevex.agent.fragment.groupmember.GroupMemberBasePresenter;
import com.zennevex.agent.fragment.groupmember.GroupMemberContract;
import com.zennevex.agent.helper.ProgressSubscriber;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.retrofit.ServerException;
import com.zennevex.agent.ui.base.mvp.BasePresenter;

import io.swagger.client.model.GroupMemberInfo;
import io.swagger.client.model.GroupMemberQueryParam;
import io.swagger.client.model.GroupMemberRoleType;
import io.swagger.client.model.GroupMemberStatus;
import io.swagger.client.model.Nothing;

public class GroupMemberProfilePresenter
        extends BasePresenter<GroupMemberProfileContract.GroupMemberProfileRepository, GroupMemberProfileContract.GroupMemberOperationView>
        implements GroupMemberProfileContract.GroupMemberProfileView {

    /**
     * Fixed in the constructor; it also builds the removal query and shows errors.
     */
    private GroupMemberContract.MemberQueryPresenter<GroupMemberInfo> operator;

    public GroupMemberProfilePresenter(GroupMemberProfileContract.GroupMemberOperationView view) {
        super(new GroupMemberProfileModel(), view);
        boolean useAgentCode = FlagChecks.isAgentFlagOn(SessionManager.getAgent());
        // Read from SessionManager only here, so a flag change needs a new presenter to take
        // effect.
        operator = useAgentCode ? new AgentCodeMemberOperator(view) : new PhoneMemberOperator(view);
    }

    @Override
    public void onStart() {
        // In this method, only the failure path calls hideLoading.
        getView().showLoading(0);
        addSubscription(getModel().fetchMemberInfo(getView().getGroupId(), getView().getAgentId())
                .subscribe(new ProgressSubscriber<GroupMemberInfo>() {
                    @Override
                    protected void onBind(GroupMemberInfo memberInfo) {
                        getView().showData(memberInfo);
                    }

                    @Override
                    protected void onFailure(String message) {
                        getView().showResult(message);
                        getView().hideLoading();
                    }
                }));
    }

    @Override
    public void onAssignManager(@NonNull GroupMemberInfo target) {
        // 3 is the role type sent for a manager; onAssignRegular sends 2.
        changeRole(target, 3);
    }

    @Override
    public void onAssignRegular(@NonNull GroupMemberInfo target) {
        changeRole(target, 2);
    }

    @Override
    public void removeMember(@NonNull final GroupMemberInfo target) {

        getView().showLoading(0);

        // The query param holds the target's phone or agent code, depending on the chosen
        // operator.
        addSubscription(getModel().removeMember(getView().getGroupId(),
                operator.buildQueryParam(target))
                .subscribe(new ProgressSubscriber<Nothing>() {
                    @Override
                    protected void onBind(Nothing nothing) {
                        getView().hideLoading();
                        getView().onRemoveMemberSuccess();
                    }

                    @Override
                    protected void onFailure(String message) {
                        showError(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // For a not-group-admin server code, loading is hidden and showFailure
                        // gets the code and message. The method does not return there, so
                        // super.onError still runs for every error, including this one.
                        if (e instanceof ServerException) {
                            ErrorMessages messages = ErrorMessages.getInstance();
                            ServerException exception = (ServerException) e;
                            boolean isNotGroupAdmin = messages.isNotGroupAdmin(exception.getError_code());
                            if (isNotGroupAdmin) {
                                getView().hideLoading();
                                getView().showFailure(exception.getError_code(), exception.getMessage());
                            }
                        }
                        super.onError(e);
                    }
                }));
    }

    /**
     * The shared actions map as follows: accept to onAcceptMember, remove to onRejectMember, mute
     * to onResetMember, block to onIgnoreMember and changeStatus to applyRole. Each of these ends
     * in the operator.
     */
    @Override
    public void accept(@NonNull GroupMemberInfo target) {
        onAcceptMember(target);
    }

    @Override
    public void remove(@NonNull GroupMemberInfo target) {
        onRejectMember(target);
    }

    @Override
    public void mute(@NonNull GroupMemberInfo target) {
        onResetMember(target);
    }

    @Override
    public void block(@NonNull GroupMemberInfo target) {
        onIgnoreMember(target);
    }

    @Override
    public void changeStatus(@NonNull GroupMemberInfo target, int statusType) {
        applyRole(target, statusType);
    }

    public void onAcceptMember(@NonNull GroupMemberInfo target) {
        operator.accept(target);
    }

    public void onRejectMember(@NonNull GroupMemberInfo target) {
        operator.remove(target);
    }

    public void onResetMember(@NonNull GroupMemberInfo target) {
        operator.mute(target);
    }

    @Override
    public void quitGroup() {

        getView().showLoading(0);

        addSubscription(getModel().quitGroup(getView().getGroupId())
                .subscribe(new ProgressSubscriber<Nothing>() {
                    @Override
                    protected void onBind(Nothing nothing) {
                        getView().hideLoading();
                        getView().onQuitGroupSuccess();
                    }

                    @Override
                    protected void onFailure(String message) {
                        showError(message);
                    }
                }));
    }

    public void onIgnoreMember(@NonNull GroupMemberInfo target) {
        operator.block(target);
    }

    /**
     * Goes straight to the model with the target's agent id, so the phone or agent-code choice
     * plays no part in role changes.
     */
    public void changeRole(@NonNull final GroupMemberInfo target, final int roleType) {

        getView().showLoading(0);

        final GroupMemberRoleType memberRoleType = new GroupMemberRoleType();
        // Example: onAssignManager produces a GroupMemberRoleType with roleType 3, and that same 3
        // is passed back to showRoleChanged.
        memberRoleType.setRoleType(roleType);

        final String agentId = target.getAgentId();

        addSubscription(getModel().modifyRoleType2(getView().getGroupId(), agentId, memberRoleType)
                .subscribe(new ProgressSubscriber<Nothing>() {
                    @Override
                    protected void onBind(Nothing nothing) {
                        getView().showRoleChanged(target, roleType);
                        getView().hideLoading();
                    }

                    @Override
                    protected void onFailure(String message) {
                        showError(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ServerException) {
                            ServerException exception = (ServerException) e;
                            int errorCode = exception.getError_code();
                            String errorMsg = exception.getError_msg();

                            // On the deputy-leader limit code, loading is hidden and the server
                            // code and message go to showRoleChangeFailure. The return then skips
                            // super.onError, while any other error falls through to it.
                            boolean isDeputyLeaderLimit =
                                    ErrorMessages.getInstance().isDeputyLeaderLimit(errorCode);
                            if (isDeputyLeaderLimit) {
                                getView().hideLoading();
                                getView().showRoleChangeFailure(errorCode, errorMsg);
                                return;
                            }
                        }
                        super.onError(e);
                    }
                }));
    }

    public void applyRole(@NonNull GroupMemberInfo target, int statusType) {
        operator.changeStatus(target, statusType);
    }

    @Override
    public void showError(String message) {
        // The operator was built with the same view, so errors still reach this screen.
        operator.showError(message);
    }

    /**
     * Identifies the member by phone, both for status changes through toStatus and for removal
     * through buildQueryParam.
     */
    private class PhoneMemberOperator extends GroupMemberBasePresenter<GroupMemberInfo> {
        private PhoneMemberOperator(GroupMemberContract.MemberView<GroupMemberInfo> view) {
            super(view);
        }

        @Override
        protected GroupMemberStatus toStatus(GroupMemberInfo memberInfo) {
            return new GroupMemberStatus()
                    .phone(memberInfo.getAgentPhone());
        }

        @Override
        public GroupMemberQueryParam buildQueryParam(@NonNull GroupMemberInfo memberInfo) {
            return new GroupMemberQueryParam()
                    .phone(memberInfo.getAgentPhone());
        }
    }

    /**
     * Identifies the member by agent code; it is picked when the session agent's flag is on.
     */
    private class AgentCodeMemberOperator extends GroupMemberBasePresenter<GroupMemberInfo> {
        private AgentCodeMemberOperator(GroupMemberContract.MemberView<GroupMemberInfo> view) {
            super(view);
        }

        @Override
        protected GroupMemberStatus toStatus(GroupMemberInfo memberInfo) {
            return new GroupMemberStatus()
                    .agentCode(memberInfo.getAgentCode());
        }

        @Override
        public GroupMemberQueryParam buildQueryParam(@NonNull GroupMemberInfo memberInfo) {
            return new GroupMemberQueryParam()
                    .agentCode(memberInfo.getAgentCode());
        }
    }
}
