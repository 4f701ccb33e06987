/*
 * Supplies the deferred photo stream: each subscription emits the photos of the held list in
 * order, one UnitPhoto per element.
 */
package com.zennevex.agent.ui.compress

import com.zennevex.agent.bean.UnitPhoto
import rx.Observable
import rx.functions.Func0
import java.util.concurrent.CopyOnWriteArrayList

/**
 * description :图片压缩相关操作
 */
internal class ImagesSourceFunc(private val images: CopyOnWriteArrayList<UnitPhoto>) : Func0<Observable<UnitPhoto>> {
    override fun call(): Observable<UnitPhoto> = toObservable()

    private fun toObservable(): Observable<UnitPhoto> = Observable.from(images)
}
