/*
 * Wraps one PhotoMedia so the multi-type adapter can hold it as a row that uses the image-with-tag
 * layout at every position.
 */
package com.zennevex.agent.ui.module.houseprofile.detail.photo

import com.zennevex.agent.R
import com.zennevex.agent.bean.PhotoMedia
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter

class PhotoMediaItem(val media: PhotoMedia) : MultiTypeAdapter.ItemLayoutProvider {

    override fun getItemLayout(position: Int): Int {
        return R.layout.item_image_tag
    }

}
