/*
 * Maps a unit to the path or URL of its cover image, for use as an Rx map step.
 */
package com.zennevex.agent.ui.module.group.houseitem

import android.content.Context
import com.zennevex.agent.bean.Unit
import com.zennevex.agent.bean.UnitPhoto
import com.zennevex.agent.manager.UnitHelper
import rx.functions.Func1

internal class CoverUrlResolver(private val context: Context, private val boundUnit: Unit) : Func1<Unit, String> {

    override fun call(t: Unit): String {
        return resolveCoverUrl(t)
    }

    fun resolveCoverUrl(unit: Unit): String {
        // Only the first photo is used, and a null or empty photo list falls through to the
        // cache-file lookup.
        val firstCover = unit.ownedProperty.unitOwnedForVisitor.photos?.firstOrNull()
        // A remote photo gets its URL from UnitHelper with the fixed suffix. Without a photo, the
        // cache file of boundUnit, not of the mapped unit, is found or created.
        return firstCover?.run<UnitPhoto, String> {
            when {
                // A leading slash marks a local file path
                url.startsWith("/") -> url
                else -> UnitHelper.getPhotoUrl(this, unit.agentId, "@1080h_1080w_0e_70Q")
            }
        } ?: (UnitHelper.findUnitCacheFile(context, boundUnit) ?: UnitHelper.getOrCreateUnitCacheFile(context, boundUnit))?.let {
            // Without a photo, use the unit's cached file if it holds data
            when {
                // A zero-length file counts as absent, so the method ends with an empty string
                // rather than a path to an empty file.
                it.exists() && it.length() > 0 -> it.absolutePath
                else -> null
            }
        } ?: ""
    }
}
