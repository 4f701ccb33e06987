/*
 * Gives each local photo a cache key before compression, failing with FileNotFoundException when
 * the file is missing or has zero length.
 */
package com.zennevex.agent.ui.compress

import android.text.TextUtils
import com.zennevex.agent.bean.UnitPhoto
import com.zennevex.agent.util.Md5Hasher
import rx.functions.Func1
import java.io.File
import java.io.FileNotFoundException

internal object PhotoKeyMapper : Func1<UnitPhoto, Pair<String, UnitPhoto>> {
    override fun call(photo: UnitPhoto): Pair<String, UnitPhoto> = toMd5Pair(photo)

    private fun toMd5Pair(photo: UnitPhoto): Pair<String, UnitPhoto> {
        val file = File(photo.url)
        when {
            !file.exists() || file.length() <= 0 -> throw FileNotFoundException("the File:${photo.url} is not exist!")
        }
        var md5 = photo.md5
        // An existing md5 is reused; otherwise Md5Hasher.doubleMd5 of the url becomes the key.
        if (TextUtils.isEmpty(photo.md5)) {
            md5 = Md5Hasher.doubleMd5(photo.url)
            when {
                // Fallback key: the url up to its first dot with slashes removed, so
                // "/sdcard/a.jpg" becomes "sdcarda".
                md5.isNullOrEmpty() -> {
                    val dot = photo.url.indexOf(".")
                    md5 = photo.url.substring(0, dot).replace(".", "").replace("/", "")
                }
            }
        }
        return md5!! to photo
    }
}
