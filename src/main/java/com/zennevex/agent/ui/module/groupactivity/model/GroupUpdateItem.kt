/*
 * Binds GroupUpdateFeedItem rows. It shows the first feed photo as a thumbnail that opens an image
 * viewer, and fills in agent name, title and content. The row click depends on the feed type:
 * TYPE_ACTIVITY opens CommonActivity with the follow-up tag and unit, and TYPE_GROUP opens the
 * recycle bin for group admins only. The held group supplies the admin check and the groupId.
 */
package com.zennevex.agent.ui.module.groupactivity.model

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.caltarix.extension.makeGone
import com.caltarix.extension.putExtras
import com.caltarix.extension.show
import com.bumptech.glide.Glide
import com.zennevex.agent.R
import com.zennevex.agent.activity.CommonActivity
import com.zennevex.agent.activity.ShowImageActivity
import com.zennevex.agent.bean.PhotoMedia
import com.zennevex.agent.constant.AppConstants
import com.zennevex.agent.manager.UnitHelper
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.utils.GroupStatusUtils
import com.zennevex.agent.utils.Navigator
import io.swagger.client.model.Group
import java.io.Serializable

class GroupUpdateItem(val group: Group) : MultiTypeAdapter.ViewBinder<GroupUpdateFeedItem>() {

    override fun getLayoutId() = R.layout.item_group_update

    override fun bind(recyclerAdapter: MultiTypeAdapter<GroupUpdateFeedItem>,
                          holder: MultiTypeAdapter.ItemViewHolder,
                          data: GroupUpdateFeedItem) {
        (holder.findView<ImageView>(R.id.iv_photo))?.let {
            // Only the first photo is used. A value containing "/" is loaded as given; any other
            // value is resolved through UnitHelper with the agent id and a fixed option string.
            // Both paths share the same error and placeholder drawables.
            if (data.groupFeed.photos != null && data.groupFeed.photos.isNotEmpty()) {
                it.show()
                val url = data.groupFeed.photos[0] as String
                if (url.contains("/")) {
                    Glide.with(holder.itemView.context)
                            .load(url)
                } else {
                    Glide.with(holder.itemView.context)
                            .load(UnitHelper.resolvePhotoUrl(data.groupFeed.agentId, "@1080h_1080w_0e_70Q", url))
                }.error(R.drawable.ic_placeholder_cover).placeholder(R.drawable.ic_placeholder_cover).into(it)
            } else {
                it.makeGone()
            }
            it.setOnClickListener { v ->
                val mediaList = ArrayList<PhotoMedia>().also {
                    it.add(PhotoMedia().also {
                        it.url = data.groupFeed.photos[0] as String
                        it.type = 1
                    })
                }
                val intent = Intent(it.context, ShowImageActivity::class.java)
                intent.putExtra("key_media_list", mediaList as Serializable)
                intent.putExtra("key_unit_photo_position", 0)
                intent.putExtra("key_agent_id", data.groupFeed.agentId)
                // NEW_TASK is always set here, unlike the row click, which adds it only for a
                // non-activity context.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                v.context.startActivity(intent)
            }

        }

        (holder.findView<TextView>(R.id.tv_name))?.let {
            it.text = data.groupFeed.agentName
        }
        (holder.findView<TextView>(R.id.tv_action))?.let {
            it.text = data.groupFeed.title
        }
        (holder.findView<TextView>(R.id.tv_content))?.let {
            // Empty or null content hides the view, but the text is still assigned either way.
            if (data.groupFeed.content.isNullOrEmpty())
                it.makeGone()
            else
                it.show()
            it.text = data.groupFeed.content
        }
        // The selected state is true only for TYPE_ACTIVITY rows, and it is reset on every bind
        // because views are reused.
        holder.itemView.isSelected = data.groupFeed.type == GroupFeedDecorator.TYPE_ACTIVITY
        holder.itemView.setOnClickListener { v ->
            when (data.groupFeed.type) {
                GroupFeedDecorator.TYPE_ACTIVITY -> {
                    // A null unit makes the click do nothing.
                    data.unit?.let { unit ->
                        val context = v.context
                        val intent = Intent(context, CommonActivity::class.java)
                        putExtras(intent, "params1" to AppConstants.FOLLOW_UP_TAG,
                                "params2" to unit,
                                "is_group" to true,
                                bundle = null)
                        // Starting from a non-activity context needs a new task
                        if (context is Activity) {
                            context.startActivity(intent)
                        } else {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }
                    }
                }
                GroupFeedDecorator.TYPE_GROUP -> {
                    // Clicks from non-admins do nothing.
                    if (GroupStatusUtils.isGroupAdmin(group)) {
                        Navigator.openRecycleBin(v.context, group.groupId)
                    }
                }
                else -> {
                    // For other types, the first click removes the row's listener, so later clicks
                    // do nothing until the row is bound again and gets a new listener.
                    holder.itemView.setOnClickListener(null)
                }
            }

        }

    }
}
