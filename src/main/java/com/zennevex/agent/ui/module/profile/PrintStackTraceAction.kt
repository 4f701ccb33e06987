/*
 * Rx error callback that prints the throwable's full stack trace to standard error;
 * ProfilePresenter uses it for polling failures.
 */
package com.zennevex.agent.ui.module.profile

import rx.functions.Action1

object PrintStackTraceAction : Action1<Throwable> {
    override fun call(throwable: Throwable) {
        printError(throwable)
    }

    private fun printError(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
