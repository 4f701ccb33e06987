/*
 * Acts as an Rx callback that takes a resolved cover path or URL and has Glide draw it,
 * center-cropped and without animation, into the held ImageView. If loading fails, it shows a
 * placeholder instead.
 */
package com.zennevex.agent.ui.module.group.houseitem

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zennevex.agent.R
import rx.functions.Action1

internal class CoverLoader(private val imageView: ImageView) : Action1<String> {

    override fun call(url: String) {
        loadInto(url)
    }

    fun loadInto(url: String) {
        Glide.with(imageView.context)
            .load(url).centerCrop().dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .error(R.drawable.ic_placeholder_cover)
            .into(imageView)
    }
}
