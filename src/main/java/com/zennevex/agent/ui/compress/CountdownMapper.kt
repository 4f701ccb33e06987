/*
 * Turns a tick into the remaining count: with count 3, ticks 0, 1 and 2 give 3, 2 and 1.
 */
package com.zennevex.agent.ui.compress

import rx.functions.Func1

internal class CountdownMapper(private val count:Int) : Func1<Long,Long> {
    override fun call(aLong: Long?): Long = remainingSeconds(aLong!!)
    private fun remainingSeconds(aLong:Long):Long = count - aLong
}
