/*
 * Rx error callback that logs only the throwable's message at debug level through Logger, without
 * the stack trace.
 */
package com.zennevex.agent.ui.module.profile

import com.orhanobut.logger.Logger
import rx.functions.Action1

object LogErrorAction : Action1<Throwable> {

    override fun call(throwable: Throwable) {
        logError(throwable)
    }

    private fun logError(throwable: Throwable) {
        Logger.d(throwable.message)
    }
}
