/*
 * Renders the title row of a profile list through MultiTypeAdapter. bind sets the title from
 * data.type and attaches a shared listener to the settings button. That listener logs an analytics
 * event and opens the system settings screen.
 */
package com.zennevex.agent.ui.module.profile.model.title

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.zennevex.agent.R
import com.zennevex.agent.activity.SystemSettingActivity
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.umeng.analytics.MobclickAgent

/**
 * Binds the profile list's title row. The title text is the string resource data.type, and the row has a
 * settings button.
 */
class ProfileTitleItem : MultiTypeAdapter.ViewBinder<ProfileTitleItem2>() {
    override fun getLayoutId(): Int {
        return R.layout.item_profile_title
    }

    override fun bind(
        recyclerAdapter: MultiTypeAdapter<ProfileTitleItem2>,
        holder: MultiTypeAdapter.ItemViewHolder,
        data: ProfileTitleItem2
    ) {
        holder.findView<TextView>(R.id.tv_title)?.setText(data.type)

        // findView may return null, in which case the click handler is simply not attached.
        holder.findView<View>(R.id.btn_setting)?.setOnClickListener(SettingClickListener)
    }

    /**
     * A single stateless object serves every bound row, because it reads the context from the
     * clicked view.
     */
    private object SettingClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            MobclickAgent.onEvent(v.context, "more_settings")
            val intent = Intent(v.context, SystemSettingActivity::class.java)
            // NEW_TASK lets startActivity succeed even when the view's context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            v.context.startActivity(intent)
        }
    }
}
