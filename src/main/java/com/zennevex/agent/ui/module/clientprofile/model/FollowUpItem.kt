/*
 * Binds a follow-up row: agent avatar and name, content, relative time, the first photo and a top
 * divider. Tapping the photo opens ShowImageActivity for that photo. Tapping the row opens
 * ClientDeleteFollowUpDialog. A delete there is posted on the event bus as a FollowUpPayload,
 * carrying the record and the row's adapter position at that moment.
 */
package com.zennevex.agent.ui.module.clientprofile.model

import android.content.Intent
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.caltarix.extension.makeGone
import com.caltarix.extension.show
import com.zennevex.agent.R
import com.zennevex.agent.activity.ShowImageActivity
import com.zennevex.agent.bean.PhotoMedia
import com.zennevex.agent.event.FollowUpPayload
import com.zennevex.agent.manager.EventBusHelper
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.utils.TimeFormatter
import com.zennevex.agent.widget.ClientDeleteFollowUpDialog
import io.swagger.client.model.CustomerFollowUp
import kotlinx.android.synthetic.main.item_client_follow_up.view.*
import java.io.File
import java.io.Serializable

/**
 * 客户详情：跟进记录
 */
class FollowUpItem : MultiTypeAdapter.ViewBinder<FollowUpData>() {

    override fun getLayoutId(): Int = R.layout.item_client_follow_up

    override fun bind(recyclerAdapter: MultiTypeAdapter<FollowUpData>, holder: MultiTypeAdapter.ItemViewHolder, data: FollowUpData) {
        with(holder.itemView) {

            //头像
            iv_avatar?.apply {
                Glide.with(context)
                        .load(data.avatar)
                        .placeholder(R.drawable.ic_placeholder_avatar)
                        .error(R.drawable.ic_placeholder_avatar)
                        .listener(object : RequestListener<String, GlideDrawable> {
                            // Returning false lets Glide go on with its default handling, which
                            // shows the error placeholder.
                            override fun onException(e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
                                return false
                            }
                            // The drawable is set here by hand. Because false is returned, Glide
                            // also sets it on the target, so the avatar is set twice with the same
                            // drawable.
                            override fun onResourceReady(drawable: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                                this@apply.setImageDrawable(drawable)
                                return false
                            }
                        }).into(this)

            }

            //名称
            tv_name?.apply {
                text = data.agentName
            }

            //描述
            tv_content?.apply {
                val content = data.followUp.content
                // Hidden when content is null or empty. The text is still assigned, so the view
                // never keeps the previous row's text.
                if(content.isNullOrEmpty()){
                    makeGone()
                }else{
                    show()
                }
                text = content
            }

            //时间
            val timeStr = TimeFormatter.formatRelativeDateTime(data.followUp.createTime.millis)
            // timeStr reads createTime.millis without a null check, so each follow-up must carry a
            // createTime.
            tv_time?.apply {
                text = timeStr
            }

            //图片
            val photos = data.followUp.photos
            iv_photo?.apply {

                // launchShowImage reads photos[0] and needs a non-empty list. The tap only reaches
                // it while the photo is shown, which happens only when photos has entries.
                setOnClickListener {
                    launchShowImage(holder, data, photos)
                }

                // Only the first photo is loaded, even when the record has several.
                if(photos == null || photos.isEmpty()){
                    makeGone()
                }else{
                    Glide.with(
                            context)
                            .load(buildPhotoUrl(data.agentId, photos[0]))
                            .placeholder(R.drawable.ic_placeholder_cover)
                            .into(this)
                    show()
                }
            }

            //线段
            divider_top?.apply {
                when(data.showDivider){
                    true -> show()
                    false -> makeGone()
                }
            }

            //点击
            holder.itemView.setOnClickListener {
                val dialog = ClientDeleteFollowUpDialog(holder.itemView.context, data.followUp,data.canDelete)
                dialog.setFollowUpListener(object :ClientDeleteFollowUpDialog.FollowUpDeleteListener{
                    override fun onDelete(content: CustomerFollowUp?) {
                        val followUpPayload = FollowUpPayload()
                        followUpPayload.followUp = content
                        // The position is read at delete time, not bind time, so it reflects moves
                        // since binding. It can be RecyclerView.NO_POSITION (-1) if the row has
                        // left the adapter.
                        followUpPayload.count = holder.adapterPosition
                        EventBusHelper.post(followUpPayload)
                    }
                })
                dialog.show()
            }
        }
    }

    /**
     * Joins the fixed base, agentId and file name with the platform separator. For example,
     * agentId "a1" and name "p.jpg" give the base followed by "a1/p.jpg" on Android. A null
     * agentId is written as "null".
     */
    private fun buildPhotoUrl(agentId: String?, name: String): String{
        return "http://photos.example/" + agentId + File.separator + name
    }

    /**
     * Builds a one-item media list from the first photo, with type 1 and start position 0, and
     * passes the agent id. It sets FLAG_ACTIVITY_NEW_TASK before starting ShowImageActivity.
     */
    private fun launchShowImage(holder: MultiTypeAdapter.ItemViewHolder, data: FollowUpData, photos: MutableList<String>?) {
        val intent = Intent(holder.itemView.context, ShowImageActivity::class.java)

        val mediaList = mutableListOf<PhotoMedia>()
        val media = PhotoMedia()
        media.url = photos!![0]
        media.type = 1
        mediaList.add(media)

        // The cast selects the Serializable overload of putExtra; mutableListOf yields an
        // ArrayList, which implements Serializable.
        intent.putExtra("key_media_list", mediaList as Serializable)
        intent.putExtra("key_unit_photo_position", 0)
        intent.putExtra("key_agent_id", data.agentId)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        holder.itemView.context.startActivity(intent)
    }
}
