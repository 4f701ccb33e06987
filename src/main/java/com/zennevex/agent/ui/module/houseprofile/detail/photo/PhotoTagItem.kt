/*
 * Binds a PhotoMediaItem into an image-with-tag row. It sets the row's left margin, loads the
 * picture with Glide from a resource id or a URL chosen by the media's type, and shows or hides
 * the tag caption. A tap opens ShowImageActivity with the unit, every media item currently in the
 * adapter and this row's position, so the viewer can page through the same list starting at the
 * tapped photo. The agent id from the bound unit feeds both the photo URL and the viewer.
 */
package com.zennevex.agent.ui.module.houseprofile.detail.photo

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.caltarix.extension.makeGone
import com.caltarix.extension.show
import com.bumptech.glide.Glide
import com.zennevex.agent.R
import com.zennevex.agent.activity.ShowImageActivity
import com.zennevex.agent.bean.Unit
import com.zennevex.agent.bean.UnitPhoto
import com.zennevex.agent.manager.UnitHelper
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import org.jetbrains.anko.dip
import org.jetbrains.anko.startActivity
import java.io.Serializable

class PhotoTagItem(val mUnit: Unit) : MultiTypeAdapter.ViewBinder<PhotoMediaItem>() {


    override fun getLayoutId(): Int {
        return R.layout.item_image_tag
    }

    override fun bind(recyclerAdapter: MultiTypeAdapter<PhotoMediaItem>,
                          holder: MultiTypeAdapter.ItemViewHolder, data: PhotoMediaItem) {

        val layoutParams = holder.itemView.layoutParams
        val context = holder.itemView.context
        if (layoutParams is RecyclerView.LayoutParams) {
            // The first row gets a 16dp left inset and every later row 4dp: position 0 gives
            // dip(16), position 3 gives dip(4). Reassigning layoutParams below applies the new
            // margin.
            layoutParams.leftMargin = if (holder.layoutPosition == 0) {
                context.dip(16)
            }else {
                context.dip(4)
            }
        }
        holder.itemView.layoutParams = layoutParams

        val agentId = mUnit.agentId

        // resource ids and urls go through separate load overloads
        val requestManager = Glide.with(context)
        val request = if (data.media.type == 0) {
            requestManager.load(data.media.resId)
        } else {
            // Type 1 is cast to UnitPhoto and its URL is built from the agent id plus a size
            // suffix. Types 2 and 3 already carry a URL, and any other type loads null.
            requestManager.load(
                when (data.media.type) {
                    1 -> {
                        UnitHelper.getPhotoUrl(data.media as UnitPhoto, agentId, "@1080h_1080w_0e_70Q")
                    }
                    2, 3 -> data.media.url
                    else -> null
                }
            )
        }
        // The same cover drawable serves as both the placeholder and the error image.
        request
                .placeholder(R.drawable.ic_placeholder_cover)
                .error(R.drawable.ic_placeholder_cover)
                .dontAnimate()
                .into(holder.findView<ImageView>(R.id.iv_photo))


        // Position and list are read once, at bind time, and the click handler keeps using those
        // values.
        val position = holder.layoutPosition
        val mediaList = recyclerAdapter.items.map { it.media }
        // A null tag hides the caption instead of leaving an empty text view. If the layout has no
        // tv_tag, this step is skipped.
        holder.findView<TextView>(R.id.tv_tag)?.let { tv_tag ->
            data.media.tag.let {
                if (it == null) {
                    tv_tag.makeGone()
                }else {
                    tv_tag.show()
                    tv_tag.text = it
                }

            }
        }

        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                context.startActivity<ShowImageActivity>(
                    "key_unit" to mUnit,
                    "key_media_list" to (mediaList as Serializable),
                    "key_unit_photo_position" to position, "key_agent_id" to agentId
                )
            }
        })
    }
}
