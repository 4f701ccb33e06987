/*
 * Keeps interval ticks below count and logs each one; with count 3, ticks 0 to 2 pass and tick 3
 * stops the stream.
 */
package com.zennevex.agent.ui.compress

import com.orhanobut.logger.Logger
import rx.functions.Func1

internal class CountdownFilter(private val count: Int) : Func1<Long, Boolean> {
    override fun call(aLong: Long): Boolean = isRunning(aLong).also { Logger.d("进度：$aLong") }

    private fun isRunning(aLong: Long): Boolean = aLong < count
}
