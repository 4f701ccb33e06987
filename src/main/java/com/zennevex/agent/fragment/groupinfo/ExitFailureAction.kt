/*
 * Error callback for leaving a group: whatever the failure, it shows the same localized
 * exit-failed toast using the application context.
 */
package com.zennevex.agent.fragment.groupinfo

import com.zennevex.agent.R
import com.zennevex.agent.base.IApplicationLike
import com.zennevex.agent.utils.ToastUtils
import rx.functions.Action1

internal object ExitFailureAction : Action1<Throwable> {

    override fun call(error: Throwable?) {
        handleError(error)
    }

    private fun handleError(error: Throwable?) {
        ToastUtils.showToast(IApplicationLike.getContext().getString(R.string.group_info_exit_failed))
    }
}
