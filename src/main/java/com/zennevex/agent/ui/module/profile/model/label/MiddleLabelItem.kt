/*
 * Draws LabelData rows into the middle-label layout and decides what a tap on each row opens. bind
 * fills the icon through Glide and sets the label, the description, a badge capped at "99+", the
 * red dot, the dividers and the top margin. It then attaches a click handler that branches on the
 * payload. A Group opens the group page or an expiry dialog. A String opens a route or a web page.
 * Any other payload opens a screen chosen by comparing the label with string resources. When a tap
 * consumes a badge, the handler updates the counts in SessionManager, posts IdPayload and calls
 * notifyItemChanged so the row is drawn again without the badge.
 */
package com.zennevex.agent.ui.module.profile.model.label

import android.content.Context
import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.caltarix.extension.makeGone
import com.caltarix.extension.show
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zennevex.agent.R
import com.zennevex.agent.activity.AgentWebActivity
import com.zennevex.agent.activity.JPushListActivity
import com.zennevex.agent.constant.AppConstants
import com.zennevex.agent.event.IdPayload
import com.zennevex.agent.manager.EventBusHelper
import com.zennevex.agent.manager.SessionManager
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.utils.Navigator
import com.zennevex.agent.utils.ToastUtils
import com.orhanobut.logger.Logger
import io.swagger.client.model.Agent
import io.swagger.client.model.Group
import org.jetbrains.anko.dip

class MiddleLabelItem : MultiTypeAdapter.ViewBinder<LabelData<Any>>() {

    /**
     * Read only when a row is tapped, for the membership check and the member page address, so it
     * must be set before the user taps.
     */
    var agent: Agent? = null

    override fun getLayoutId(): Int {
        return R.layout.item_profile_middle_label
    }

    override fun bind(adapter: MultiTypeAdapter<LabelData<Any>>, holder: MultiTypeAdapter.ItemViewHolder,
                                data: LabelData<Any>) {

        val icon = holder.findView<ImageView>(R.id.iv_icon)

        // A numeric icon is a drawable resource id, anything else is loaded as an image address
        val builder: RequestManager = Glide.with(holder.itemView.context)
        (if (!TextUtils.isEmpty(data.icon) && TextUtils.isDigitsOnly(data.icon)) builder.load(Integer.parseInt(data.icon)) else builder.load(
            data.icon)).error(R.drawable.ic_placeholder_avatar)
            .placeholder(R.drawable.ic_placeholder_avatar)
            .listener(IconRequestListener(icon)).into(icon)

        val labelView = holder.findView<TextView>(R.id.tv_label)
        labelView?.let {
            it.text = data.label
        }

        // Only the my_member and client_manager rows with a non-null description render it as
        // HTML. Every other row gets plain text, and this is the only branch that sets the text
        // colour.
        holder.findView<TextView>(R.id.tv_desc)?.let {
            if (it.resources.getString(R.string.my_member) == data.label && data.desc != null) {
                it.text = Html.fromHtml(data.desc)
            } else if (it.resources.getString(R.string.client_manager) == data.label && data.desc != null) {
                it.text = Html.fromHtml(data.desc)
            } else {
                it.text = data.desc
                it.setTextColor(holder.itemView.resources.getColor(R.color.color_4C4C4C))
            }
        }

        val descView = holder.findView<TextView>(R.id.tv_desc2)
        descView?.let {
            val text = data.badge
            // For example, "150" shows "99+", "7" shows "7", and non-numeric text shows unchanged.
            // A null badge leaves the view empty.
            if (text != null && TextUtils.isDigitsOnly(text)) {
                it.text = if (Integer.parseInt(text) > 99) "99+" else text
            } else {
                it.text = text
            }
        }

        holder.findView<View>(R.id.iv_redPoint).let {
            it?.run {
                if (data.redPoint) {
                    show()
                } else {
                    makeGone()
                }
            }
        }

        holder.findView<View>(R.id.divider_top).let {
            it?.run {
                if (data.dividerTop) show() else makeGone()
            }
        }
        holder.findView<View>(R.id.divider_bottom)?.let {
            if (data.dividerBottom) {
                it.show()
                // The cast assumes the bottom divider sits in a ConstraintLayout. With alignEdge
                // the divider starts at the parent edge, otherwise it starts under the label text.
                val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                if (data.alignEdge) {
                    layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                } else {
                    layoutParams.startToStart = R.id.tv_label
                }
                it.layoutParams = layoutParams
            } else {
                it.makeGone()
            }
        }

        // The margin is reset to 0 on every bind so that a recycled view does not keep the 16dp
        // gap from a row that had a top divider.
        val lp = holder.itemView.layoutParams as RecyclerView.LayoutParams
        if (data.dividerTop) {
            lp.topMargin = holder.itemView.context.dip(16)
        } else {
            lp.topMargin = 0
        }
        holder.itemView.layoutParams = lp

        holder.itemView.setOnClickListener { v ->
            Logger.d("${javaClass.simpleName}.click start-->${System.currentTimeMillis()}")
            when (data.data) {
                is Group -> {
                    val group = data.data as Group
                    // An expireStatus of 1 shows the renewal dialog instead of opening the group.
                    // The badge handling below still runs in both cases.
                    if (group.expireStatus == 1) {
                        showGroupExpireDialog(v.context, data)
                    } else {
                        Logger.d("${javaClass.simpleName}.click open-->${System.currentTimeMillis()}")
                        Navigator.openGroupPage(v.context, group)
                    }

                    // Reading the group clears its badge and lowers the total unread count
                    if (!TextUtils.isEmpty(data.badge)) {
                        // For example, a total of 10 with a badge of 3 leaves 7. A badge of 12
                        // against a total of 5 gives -7, which is stored as 0.
                        val count = SessionManager.getGroupsUnreadCount() - Integer.parseInt(data.badge)
                        SessionManager.saveGroupsTimestamp(group.groupId, System.currentTimeMillis())
                        SessionManager.setGroupsUnreadCount(if (count > 0) count else 0)
                        EventBusHelper.post(IdPayload())

                        data.badge = null
                        // Clearing data.badge before this call lets the rebind draw the row
                        // without the badge text.
                        adapter.notifyItemChanged(holder.layoutPosition)
                    }
                }

                is String -> {
                    val url = data.data as String
                    // A payload with this prefix goes to the route handler. A label containing the
                    // given text opens the web page with the capture flag set, and any other
                    // address opens it without the flag.
                    if (url.startsWith("kanfangriji")) {
                        Navigator.openRouteUrl(v.context, url)
                    } else if (!TextUtils.isEmpty(data.label) && data.label.contains("海报")) {
                        openWebPage(v.context, url, true)
                    } else {
                        openWeb(v.context, url)
                    }
                }

                else -> {
                    // Reached for a null payload or any type other than Group or String. A label
                    // that matches none of these strings does nothing on tap.
                    when (data.label) {
                        v.context.getString(R.string.message_notification) -> {
                            openPushList(v.context)
                        }

                        v.context.getString(R.string.star_mark_title) -> {
                            Navigator.openFavoriteList(v.context)
                        }

                        v.context.getString(R.string.title_my_visitor_statistics) -> {

                            // Non-members get a dialog whose positive button leads to the member
                            // page instead of the statistics.
                            if (SessionManager.isMember(agent)) {
                                onStatisticsClick(v, data, adapter, holder)
                            } else {
                                showPermissionDialog(v.context)
                            }
                        }

                        v.context.getString(R.string.client_manager) -> {
                            Navigator.openCommonPageWithFlag(v.context, true)
                        }
                    }
                }
            }
            Logger.d("${javaClass.simpleName}.click end-->${System.currentTimeMillis()}")

        }
    }

    /**
     * The statistics page opens first. If a badge was showing, the visitor unread count is reset
     * to 0 outright, unlike the group case, which subtracts only that row's badge.
     */
    private fun onStatisticsClick(v: View, data: LabelData<Any>, adapter: MultiTypeAdapter<LabelData<Any>>,
                                  holder: MultiTypeAdapter.ItemViewHolder) {
        Navigator.openCommonPage(v.context)
        if (!TextUtils.isEmpty(data.badge)) {
            SessionManager.setVisitorUnreadTimestamp(System.currentTimeMillis())
            SessionManager.setVisitorUnreadCount(0)
            EventBusHelper.post(IdPayload())
            data.badge = null
            adapter.notifyItemChanged(holder.layoutPosition)
        }
    }

    private fun openWeb(context: Context, url: String?) {
        openWebPage(context, url, false)
    }

    /**
     * An address without the "http" prefix is joined to BASE_URL, so "/page" becomes BASE_URL +
     * "/page". NEW_TASK lets the activity start from a context that is not an activity. Any
     * exception raised while starting it ends in the same toast as an empty address.
     */
    private fun openWebPage(context: Context, url: String?, useCapture: Boolean) {
        try {
            if (null == url || url.isEmpty()) {
                ToastUtils.showToast("暂不可用,请稍后重试")
            } else {
                val realUrl = if (url.startsWith("http")) url else AppConstants.BASE_URL + url
                val intent = Intent(context, AgentWebActivity::class.java)
                intent.putExtra("key_anmo_web_url", realUrl)
                intent.putExtra("useCapture", useCapture)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showToast("暂不可用,请稍后重试")
        }
    }

    private fun showPermissionDialog(context: Context) {
        AlertDialog.Builder(context)
            .setTitle(R.string.visitor_analysis_permission_deny_title)
            .setMessage(R.string.visitor_analysis_permission_deny_message)
            .setNegativeButton(R.string.dialog_bt_negative, null)
            .setPositiveButton(R.string.recharge_vip) { _, _ -> openMemberUrl(context) }.show()
    }

    private fun showGroupExpireDialog(context: Context, data: LabelData<Any>) {

        // Called only from the Group branch, so this cast matches the payload that was checked
        // there.
        val group = data.data as Group
        val message = group.expireTip
        val positiveButton = context.getString(R.string.group_expire_recharge)

        AlertDialog.Builder(context)
            .setTitle("提示")
            .setMessage(message)
            .setNegativeButton("取消", null)
            .setPositiveButton(positiveButton) { _, _ -> openMemberUrl(context) }
            .show()
    }

    private fun openMemberUrl(context: Context) {
        // A null agent, member or url passes null on, and openWebPage answers it with the
        // unavailable toast.
        openWeb(context, agent?.member?.url?.let { AppConstants.BASE_URL + it })
    }

    private fun openPushList(context: Context) {
        val intent = Intent(context, JPushListActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Sets the loaded drawable itself when an ImageView was given, then returns false so Glide
     * also delivers it to the target. onException returns false so Glide falls back to the error
     * drawable.
     */
    class IconRequestListener internal constructor(private val view: ImageView?) :
        RequestListener<Any,
            GlideDrawable> {

        override fun onException(
            e: Exception?,
            model: Any?,
            target: Target<GlideDrawable>?,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        override fun onResourceReady(
            resource: GlideDrawable?,
            model: Any?,
            target: Target<GlideDrawable>?,
            isFromMemoryCache: Boolean,
            isFirstResource: Boolean
        ): Boolean {
            if (view != null) {
                view.setImageDrawable(resource)
            }
            return false
        }
    }
}
