/*
 * Zip function that pairs each compressed photo with the countdown value at the same position; for
 * example, the first of three photos gets 3.
 */
package com.zennevex.agent.ui.compress

import com.zennevex.agent.bean.UnitPhoto
import rx.functions.Func2

/**
 * description : 将图片与倒计时的值配对
 */
internal object PhotoTimeZip : Func2<UnitPhoto, Long, Pair<UnitPhoto, Long>> {
    override fun call(photo: UnitPhoto, countdown: Long): Pair<UnitPhoto, Long> = toPhotoWithTime(photo, countdown)

    private fun toPhotoWithTime(photo: UnitPhoto, countdown: Long): Pair<UnitPhoto, Long> {
        return photo to countdown
    }
}
