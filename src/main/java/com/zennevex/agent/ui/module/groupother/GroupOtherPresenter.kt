/*
 * Presenter for the group other-units list that gives its GroupOtherModel the application context
 * rather than the context passed in.
 */
package com.zennevex.agent.ui.module.groupother

import android.content.Context
import com.zennevex.agent.ui.module.group.unitstatelist.UnitStateContract
import com.zennevex.agent.ui.module.group.unitstatelist.UnitStateListPresenter

class GroupOtherPresenter(context: Context, mView: UnitStateContract.UnitStateView) : UnitStateListPresenter(GroupOtherModel(context.applicationContext), mView) {

}
