/*
 * Error handler for the outer compression chain: any throwable is dropped and replaced by an empty
 * Observable, so subscribers see completion with no items.
 */
package com.zennevex.agent.ui.compress

import com.zennevex.agent.bean.UnitPhoto
import rx.Observable
import rx.functions.Func1

/**
 * description : 出错返回空
 */
internal object ErrorToEmpty : Func1<Throwable, Observable<Pair<UnitPhoto, Long>>> {
    override fun call(throwable: Throwable?): Observable<Pair<UnitPhoto, Long>> = emptyOnError(throwable)

    private fun emptyOnError(throwable: Throwable?): Observable<Pair<UnitPhoto, Long>> = Observable.empty<Pair<UnitPhoto, Long>>()

}
