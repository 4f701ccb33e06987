/*
 * Presenter for the group info screen that turns view edits into partial group updates and handles
 * leaving a group. Each update method builds a Group holding a single changed field, and
 * updateGroup adds the view's groupId, shows loading and subscribes through the model. Leaving
 * sends the result to ExitSuccessAction or ExitFailureAction.
 */
package com.zennevex.agent.fragment.groupinfo

import com.zennevex.agent.ui.base.mvp.BasePresenter
import com.orhanobut.logger.Logger
import io.swagger.client.model.Group

class GroupInfoPresenter(mView: GroupInfoContract.View2) : BasePresenter<GroupInfoContract.Model,GroupInfoContract.View2>(GroupInfoModel(),mView),GroupInfoContract.Presenter {

    override fun onStart() {
    }

    override fun updateGroupName(name: String) {
        val group = Group()
        group.name(name)
        updateGroup(group)
    }

    override fun updateBillboard(billboard: String) {
        val group = Group()
        group.billboard(billboard)
        updateGroup(group)
    }

    override fun updateAgentName(nickname: String) {
        val group = Group()
        group.agentName(nickname)
        updateGroup(group)
    }

    /**
     * On success the server's Group goes to showData; on failure loading is hidden and the locally
     * built partial group is passed to showResult.
     */
    private fun updateGroup(group: Group){
        group.groupId(view.groupId)
        view.showLoading()
        val subscribe = model.updateGroupInfo(group)
                .subscribe({ result ->
                    view.showData(result)
                    Logger.d("${group.toString()}")
                }, { error ->
                    view.hideLoading()
                    Logger.d("$error")
                    view.showResult(group)
                })

        addSubscription(subscribe)
    }

    override fun exitGroup(group : Group) {
        val groupId = group.groupId
        model.quitGroup(groupId).subscribe(ExitSuccessAction(group),ExitFailureAction)
    }
}
