/*
 * Passes only photos whose url starts with "/", treating those as local files to compress.
 */
package com.zennevex.agent.ui.compress

import com.zennevex.agent.bean.UnitPhoto
import rx.functions.Func1

internal object LocalPathFilter : Func1<UnitPhoto, Boolean> {
    override fun call(photo: UnitPhoto): Boolean = isLocalPath(photo)

    private fun isLocalPath(photo: UnitPhoto): Boolean = photo.url.startsWith("/")
}
