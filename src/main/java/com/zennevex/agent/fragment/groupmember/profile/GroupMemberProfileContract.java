/*
 * Declares the MVP contract for one group member's profile. The repository returns Rx Observables
 * for fetching member info, quitting, removing a member and changing a role.
 * GroupMemberProfileView is implemented by the presenter and adds profile actions to the shared
 * member actions. GroupMemberOperationView is implemented by the screen and supplies the agent id
 * along with the result callbacks.
 */
package com.zennevex.agent.fragment.groupmember.profile;

import android.support.annotation.NonNull;

import com.zennevex.agent.fragment.groupmember.GroupMemberContract;
import com.zennevex.agent.ui.base.mvp.Mvp;

import io.swagger.client.model.GroupMemberInfo;
import io.swagger.client.model.GroupMemberQueryParam;
import io.swagger.client.model.GroupMemberRoleType;
import io.swagger.client.model.Nothing;

import rx.Observable;

public interface GroupMemberProfileContract extends Mvp {

    /**
     * Each method returns an Observable that the presenter subscribes to and registers.
     */
    interface GroupMemberProfileRepository extends Mvp.Model {

        Observable<Nothing> quitGroup(@NonNull String groupId);

        Observable<Nothing> removeMember(@NonNull String groupId,
                                         @NonNull GroupMemberQueryParam queryParam);

        Observable<GroupMemberInfo> fetchMemberInfo(@NonNull String groupId,
                                                    @NonNull String agentId);

        Observable<Nothing> modifyRoleType2(@NonNull String groupId,
                                            @NonNull String agentId,
                                            GroupMemberRoleType memberRoleType);
    }

    /**
     * Implemented by GroupMemberProfilePresenter; the role methods there send role type 3 for
     * manager and 2 for regular.
     */
    interface GroupMemberProfileView
            extends GroupMemberContract.MemberActionPresenter<GroupMemberInfo> {

        void quitGroup();

        void removeMember(@NonNull GroupMemberInfo target);

        void onAssignManager(@NonNull GroupMemberInfo target);

        void onAssignRegular(@NonNull GroupMemberInfo target);

        void onAcceptMember(@NonNull GroupMemberInfo target);
    }

    interface GroupMemberOperationView extends GroupMemberContract.MemberView<GroupMemberInfo> {

        /**
         * Id of the member whose profile is fetched when the presenter starts.
         */
        @NonNull
        String getAgentId();

        void onQuitGroupSuccess();

        void onRemoveMemberSuccess();

        void showRoleChangeFailure(int errorCode, String errorMsg);

        /**
         * roleType is the value just sent to the server, passed back after it succeeds.
         */
        void showRoleChanged(@NonNull GroupMemberInfo target, int roleType);
    }
}
