/*
 * Changes one group member's status on the server and reports the outcome to a MemberView, for any
 * member type D. accept, remove, block and mute each show loading and pass a fixed status code to
 * changeStatus. Subclasses supply toStatus, which turns D into a request body; changeStatus then
 * stamps the code on it. The request goes through GroupMemberStatusModel with the view's group id,
 * and the subscription callbacks choose the view callback by code, hide loading, or route errors
 * to showError and showFailure.
 */
package com.zennevex.agent.fragment.groupmember;

import android.support.annotation.NonNull;

import com.zennevex.agent.util.ErrorMessages;
import com.zennevex.agent.helper.ProgressSubscriber;
import com.zennevex.agent.retrofit.ServerException;
import com.zennevex.agent.ui.base.mvp.BasePresenter;

import io.swagger.client.model.GroupMemberStatus;
import io.swagger.client.model.Nothing;

import rx.Observable;

/**
 * 针对不同格式的用户信息
 */
public abstract class GroupMemberBasePresenter<D> extends
        BasePresenter<GroupMemberContract.MemberModel, GroupMemberContract.MemberView<D>> implements
        GroupMemberContract.MemberQueryPresenter<D> {

    /**
     * Does nothing, so starting this presenter sends no request.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void accept(@NonNull D item) {
        getView().showLoading();

        // accept sends code 1, and the success switch in changeStatus answers code 1 with
        // onRemoved.
        changeStatus(item, 1);
    }

    @Override
    public void remove(@NonNull D item) {
        getView().showLoading();

        // remove and block both send code 8, so both end in onBlocked on success.
        changeStatus(item, 8);
    }

    @Override
    public void block(@NonNull D item) {
        getView().showLoading();

        changeStatus(item, 8);
    }

    @Override
    public void mute(@NonNull D item) {
        getView().showLoading();

        changeStatus(item, 4);
    }

    /**
     * Each instance creates its own GroupMemberStatusModel for its status requests.
     */
    public GroupMemberBasePresenter(GroupMemberContract.MemberView<D> view) {
        super(new GroupMemberStatusModel(), view);
    }

    /**
     * 改变成员状态
     *
     * @param status 状态值（1、4、8）
     */
    @Override
    public void changeStatus(@NonNull final D item, final int status) {
        // The public action methods have already called showLoading; a direct changeStatus call,
        // as the fragment's member action clicks make, relies on this one.
        getView().showLoading();

        // toStatus gives a body that identifies the member, and status(status) sets the code on
        // it; for example, mute on the phone-based subclass sends that member's phone with code 4.
        Observable<Nothing> observable = getModel().modifyStatus2(
                getView().getGroupId(),
                toStatus(item).status(status));

        addSubscription(observable.subscribe(new ProgressSubscriber<Nothing>() {
            @Override
            protected void onBind(Nothing body) {
                // Any code other than 1, 4 or 8 calls no view callback, but loading is still
                // hidden below.
                switch (status) {
                    case 1:
                        getView().onRemoved(item);
                        break;

                    case 4:
                        getView().onMuted(item);
                        break;

                    case 8:
                        getView().onBlocked(item);
                        break;
                }

                getView().hideLoading();
            }

            @Override
            protected void onFailure(String message) {
                showError(message);
            }

            /**
             * 无群权限时弹出提示，之后仍按默认方式处理异常
             * @param e exception
             */
            @Override
            public void onError(Throwable e) {
                // Only a ServerException whose code ErrorMessages treats as not-group-admin hides
                // loading and shows the failure dialog; super.onError runs afterwards in every
                // case, so the default error handling still follows.
                if (e instanceof ServerException) {
                    ErrorMessages messages = ErrorMessages.getInstance();
                    ServerException error = (ServerException) e;

                    if (messages.isNotGroupAdmin(error.getError_code())) {
                        getView().hideLoading();
                        getView().showFailure(error.getError_code(), error.getMessage());
                    }
                }

                super.onError(e);
            }
        }));
    }

    /**
     * Builds the member-identifying status body for one item; changeStatus sets the code
     * afterwards.
     */
    protected abstract GroupMemberStatus toStatus(D entry);

    @Override
    public void showError(String message) {
        // Shows the message first and then hides loading; the failure callbacks rely on this to
        // end the loading state.
        getView().showResult(message);
        getView().hideLoading();
    }
}
