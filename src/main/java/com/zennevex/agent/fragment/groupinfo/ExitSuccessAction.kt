/*
 * Success callback for leaving a group, built with the group that was left. It drops that group
 * from the session agent's group list, saves the agent, posts a GroupPayload carrying the group on
 * the event bus, then shows a success toast.
 */
package com.zennevex.agent.fragment.groupinfo

import com.zennevex.agent.R
import com.zennevex.agent.base.IApplicationLike
import com.zennevex.agent.event.GroupPayload
import com.zennevex.agent.manager.EventBusHelper
import com.zennevex.agent.manager.SessionManager
import com.zennevex.agent.utils.ToastUtils
import io.swagger.client.model.Group
import io.swagger.client.model.Nothing
import rx.functions.Action1

internal class ExitSuccessAction(private val group: Group) : Action1<Nothing> {
    override fun call(result: Nothing?) {
        handleExit(result)
    }
    private fun handleExit(result:Nothing?) {
        val agent = SessionManager.getAgent()
        // Removal depends on Group equality; if the list no longer holds the group, nothing is
        // removed.
        if(agent.groups.contains(group)){
            agent.groups.remove(group)
        }
        SessionManager.getAgent().setGroups(agent.groups)
        SessionManager.saveAgent(agent)
        val groupPayload = GroupPayload()
        groupPayload.group = group
        EventBusHelper.post(groupPayload)

        ToastUtils.showToast(IApplicationLike.getContext().getString(R.string.group_info_exit_success))
    }
}
