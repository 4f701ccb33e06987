/*
 * Error handler for the inner per-photo stream: a failure during compression ends that stream
 * empty, though pairs emitted before the error have already been delivered.
 */
package com.zennevex.agent.ui.compress

import com.zennevex.agent.bean.UnitPhoto
import rx.Observable
import rx.functions.Func1

/**
 * description :出错返回空
 */
internal object TimeErrorToEmpty : Func1<Throwable, Observable<Pair<UnitPhoto, Long>>> {
    override fun call(throwable: Throwable?): Observable<Pair<UnitPhoto, Long>> = emptyOnError(throwable)

    private fun emptyOnError(throwable: Throwable?): Observable<Pair<UnitPhoto, Long>> {
        return Observable.empty<Pair<UnitPhoto, Long>>()
    }
}
