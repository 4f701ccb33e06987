/*
 * Rx error callback that only prints the stack trace of each throwable it receives.
 */
package com.zennevex.agent.ui.module.group.houseitem

import rx.functions.Action1

internal object ErrorLogger : Action1<Throwable> {

    override fun call(t: Throwable) {
        logError(t)
    }

    fun logError(t: Throwable) {
        t.printStackTrace()
    }
}
