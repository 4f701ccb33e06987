package com.zennevex.agent.ui.module.groupselling

import android.content.Context
import com.zennevex.agent.ui.module.group.unitstatelist.UnitStateContract
import com.zennevex.agent.ui.module.group.unitstatelist.UnitStateListPresenter

/**
 * The model receives the application context, never the fragment's own context.
 */
class GroupSellingPresenter(context: Context, mView: UnitStateContract.UnitStateView) : UnitStateListPresenter(GroupSellingModel(context.applicationContext), mView) {
}
