/*
 * Declares the model, view and presenter roles for changing a group member's status, generic over
 * the member type D. The model sends a status change for a group id, and the view supplies that id
 * and receives one callback per outcome. The query presenter adds a way to build the server's
 * member query from D.
 */
package com.zennevex.agent.fragment.groupmember;

import android.support.annotation.NonNull;

import com.zennevex.agent.ui.base.mvp.Mvp;

import io.swagger.client.model.GroupMemberQueryParam;
import io.swagger.client.model.GroupMemberStatus;
import io.swagger.client.model.Nothing;

import rx.Observable;

public interface GroupMemberContract extends Mvp {

    interface MemberModel extends Mvp.Model {

        Observable<Nothing> modifyStatus2(@NonNull String groupId,
                                                  @NonNull GroupMemberStatus status);
    }

    interface MemberView<D> extends Mvp.View2 {

        /**
         * Called when the server refuses the change because the user is not a group admin.
         */
        void showFailure(int errorCode, String message);

        @NonNull
        String getGroupId();

        void onRemoved(@NonNull D item);

        void onBlocked(@NonNull D item);

        void onMuted(@NonNull D item);
    }

    interface MemberActionPresenter<D> extends Mvp.Presenter {

        void accept(@NonNull D item);

        void remove(@NonNull D item);

        void block(@NonNull D item);

        void mute(@NonNull D item);

        /**
         * status is the raw code sent to the server; the base implementation reacts to 1, 4 and 8.
         */
        void changeStatus(@NonNull D item, int status);

        void showError(String message);
    }

    interface MemberQueryPresenter<D> extends MemberActionPresenter<D> {

        /**
         * 准备 query 参数
         * @param item  member
         * @return  param
         */
        GroupMemberQueryParam buildQueryParam(@NonNull D item);
    }
}
