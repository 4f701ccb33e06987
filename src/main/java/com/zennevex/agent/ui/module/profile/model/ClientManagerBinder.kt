/*
 * Binds a ClientManagerItem row in the profile list and handles taps on it. The description is
 * shown as a formatted people count and left blank for zero, and the second description is cleared
 * on every bind. A tap opens ClientManagerActivity for members. For other agents it shows a dialog
 * whose positive button opens the agent's membership web page through openWebUrl.
 */
package com.zennevex.agent.ui.module.profile.model

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.widget.TextViewCompat
import android.widget.ImageView
import android.widget.TextView
import com.caltarix.extension.dialogBuilder
import com.caltarix.extension.setTextResource
import com.zennevex.agent.R
import com.zennevex.agent.activity.AgentWebActivity
import com.zennevex.agent.constant.AppConstants
import com.zennevex.agent.manager.SessionManager
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.ui.module.clientmanager.ClientManagerActivity
import com.zennevex.agent.utils.ToastUtils
import org.jetbrains.anko.startActivity

/**
 * 客户管理(含vip)
 */
class ClientManagerBinder : MultiTypeAdapter.ViewBinder<ClientManagerItem>() {


    override fun getLayoutId(): Int {
        return R.layout.item_profile_client_manager
    }

    override fun bind(recyclerAdapter: MultiTypeAdapter<ClientManagerItem>, holder: MultiTypeAdapter.ItemViewHolder, data: ClientManagerItem) {
        (holder.findView(R.id.iv_icon) as ImageView?)?.setImageResource(data.iconRes)
        (holder.findView(R.id.tv_label) as TextView?)?.setText(data.labelRes)
        val desc = holder.findView(R.id.tv_desc) as TextView?
        desc?.run {
            val descText = data.desc
            // A null desc clears the text. Otherwise the string is parsed only to test for zero:
            // "0" shows nothing, "12" is shown through people_count_format, and a value such as
            // "abc" throws on toInt and is still shown through the same format.
            if (descText == null) {
                setText(descText)
            } else {
                try {
                    val value = descText.toInt()
                    if (value==0){
                        text = ""
                    }else{
                        setTextResource(R.string.people_count_format, descText)
                    }

                } catch (e: Exception) {
                    setTextResource(R.string.people_count_format, descText)
                }

            }

            // The style is set on each bind, whichever branch ran above.
            TextViewCompat.setTextAppearance(this, R.style.Text14_4C4C4C)
        }
        // Cleared on each bind so that a reused holder shows no earlier text.
        val desc2 = holder.findView(R.id.tv_desc2) as TextView?
        desc2?.text = null

        // Membership is checked when the row is tapped, not when it is bound. The dialog path
        // casts the view's context to Activity, so the row must be shown inside an Activity.
        holder.itemView.setOnClickListener { itemView ->
            if (SessionManager.isCurrentAgentMember()) {
                itemView.context.startActivity<ClientManagerActivity>()
            } else{
                (itemView.context as Activity).dialogBuilder()
                        .titleRes(R.string.not_vip)
                        .messageRes(R.string.recharge_vip_tips)
                        .positiveButtonRes(R.string.recharge_vip) {
                            // The member url may be null, in which case openWebUrl shows its toast
                            // instead of opening a page.
                            openWebUrl(itemView.context, SessionManager.getAgent().member?.url)
                        }
                        .negativeButtonRes(R.string.dialog_bt_negative) { it.dismiss() }
                        .show()
            }
        }
    }

    /**
     * A url that does not start with "http" is treated as relative and prefixed with
     * AppConstants.BASE_URL. A null or empty url, and any exception while starting the activity,
     * end in the same toast. FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not
     * an Activity.
     */
    private fun openWebUrl(context: Context, url: String?) {
        try {
            var url1 = url
            if (url1 != null && url1.isNotEmpty()) {
                if (!url1.startsWith("http")) {
                    url1 = AppConstants.BASE_URL + url1
                }
                val intent = Intent(context, AgentWebActivity::class.java)
                intent.putExtra("key_anmo_web_url", url1)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } else {
                ToastUtils.showToast("暂不可用,请稍后重试")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showToast("暂不可用,请稍后重试")
        }

    }

}
