/*
 * Binds the profile header row: avatar, badge, username, tag scores and click handlers. bind
 * resolves the avatar URL for Glide, picks the badge state, then hands SortedTags to bindTags.
 * bindTags fills the tag views in order and stops at the first index missing from keys or values.
 * Score and rank clicks go through openWebPage, which resolves relative paths against
 * AppConstants.BASE_URL and opens AgentWebActivity.
 */
package com.zennevex.agent.ui.module.profile.model.userinfo

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.caltarix.extension.makeInvisible
import com.caltarix.extension.show
import com.bumptech.glide.Glide
import com.zennevex.agent.R
import com.zennevex.agent.activity.AgentWebActivity
import com.zennevex.agent.activity.ProfileSettingActivity
import com.zennevex.agent.constant.AppConstants
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.utils.ToastUtils
import com.zennevex.agent.widget.AgentShareDialog
import com.umeng.analytics.MobclickAgent
import io.swagger.client.model.SortedTags
import java.io.File

class ProfileUserInfoItem : MultiTypeAdapter.ViewBinder<ProfileUserInfo>() {
	override fun getLayoutId(): Int {
		return R.layout.item_profile_user_info
	}

	override fun bind(
		recyclerAdapter: MultiTypeAdapter<ProfileUserInfo>,
		holder: MultiTypeAdapter.ItemViewHolder,
		data: ProfileUserInfo
	) {
		val avatarUrl = data.avatarUrl
		// A null or empty avatar shows the placeholder without any network load.
		if (avatarUrl.isNullOrEmpty()) {
			holder.findView<ImageView>(R.id.iv_avatar)?.setImageResource(R.drawable.ic_placeholder_avatar)
		} else {
			var url: String
			if (avatarUrl.startsWith("http")) {
				url = avatarUrl
			} else {
				// Relative names become host + avatarFolder + separator + name, so folder "a" with
				// name "b.png" ends in "a/b.png".
				url = "http://images.example/"
				url += data.avatarFolder + File.separator + avatarUrl
			}
			Glide.with(holder.itemView.context)
				.load(url)
				.asBitmap()
				.placeholder(R.drawable.ic_placeholder_avatar)
				.error(R.drawable.ic_placeholder_avatar)
				.dontAnimate()
				.into(holder.findView<ImageView>(R.id.iv_avatar))
		}

		// Verified takes precedence over VIP: both show the badge, and the selected state lets the
		// drawable tell them apart.
		holder.findView<ImageView>(R.id.iv_vip)?.let {
			if (data.verified) {
				show(it)
				it.isSelected = true
			} else if (data.vip) {
				show(it)
				it.isSelected = false
			} else {
				makeInvisible(it)
			}
		}

		holder.findView<TextView>(R.id.tv_username)?.text = data.username

		holder.findView<View>(R.id.ll_share_profile)?.setOnClickListener(ShareClickListener)

		data.tags?.let {
			bindTags(holder, it)
		}
		holder.itemView.setOnClickListener(ProfileEditClickListener)
	}

	private fun bindTags(holder: MultiTypeAdapter.ItemViewHolder, sortedTags: SortedTags) {
		val keys = sortedTags.keys
		val values = sortedTags.values
		val urls = sortedTags.urls

		// Keys and values must pair up and hold at least one entry, otherwise no tag view is
		// touched.
		if (keys.size != values.size || values.size < 1) {
			return
		}

		// Each further tag is shown only when both lists hold enough entries
		holder.findView<TextView>(R.id.tv_workHard)?.text = "${keys[0]}  ${values[0]}"
		if (keys.size < 2 || values.size < 2) return
		holder.findView<TextView>(R.id.tv_profession)?.text = "${keys[1]}  ${values[1]}"
		if (keys.size < 3 || values.size < 3) return
		holder.findView<TextView>(R.id.tv_honest)?.text = "${keys[2]}  ${values[2]}"
		if (keys.size < 4 || values.size < 4) return
		holder.findView<TextView>(R.id.tv_hot)?.text = "${keys[3]}  ${values[3]}"
		if (keys.size < 5 || values.size < 5) return
		// From the fifth entry on only the value is shown, and the container opens urls[4] only
		// when urls has at least five entries; otherwise the click does nothing.
		holder.findView<TextView>(R.id.tv_total)?.text = values[4]
		holder.findView<View>(R.id.cl_scoreContainer)?.setOnClickListener(object :
			View.OnClickListener {
			override fun onClick(v: View) {
				if (urls != null && urls.size >= 5) openWebPage(v.context, urls[4])
			}
		})
		if (keys.size < 6 || values.size < 6) return
		holder.findView<TextView>(R.id.tv_rank)?.text = values[5]
		// For the sixth entry the key goes to a separate area view instead of being joined with
		// the value.
		holder.findView<TextView>(R.id.tv_area)?.text = keys[5]
		holder.findView<View>(R.id.ll_rank_container)
			?.setOnClickListener(object : View.OnClickListener {
				override fun onClick(v: View) {
					if (urls != null && urls.size >= 6) openWebPage(v.context, urls[5])
				}
			})
	}

	private fun openWebPage(context: Context, url: String?) {
		try {
			if (null != url && url.isNotEmpty()) {
				// "/rank" becomes BASE_URL + "/rank"; anything starting with "http", including
				// https, is used unchanged.
				val newUrl = if (url.startsWith("http")) url else AppConstants.BASE_URL.plus(url)
				val intent = Intent(context, AgentWebActivity::class.java)
				intent.putExtra("key_anmo_web_url", newUrl)
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				context.startActivity(intent)
			} else {
				// A null or empty URL shows the same toast as a failed activity start, so neither
				// case crashes.
				ToastUtils.showToast("暂不可用,请稍后重试")
			}
		} catch (e: Exception) {
			e.printStackTrace()
			ToastUtils.showToast("暂不可用,请稍后重试")
		}
	}

	private object ShareClickListener : View.OnClickListener {
		override fun onClick(v: View) {
			// A new dialog is created on each click, using the clicked view's context.
			AgentShareDialog(v.context).show()
		}
	}

	private object ProfileEditClickListener : View.OnClickListener {
		override fun onClick(v: View) {
			MobclickAgent.onEvent(v.context, "more_profile_edit")
			val intent = Intent(v.context, ProfileSettingActivity::class.java)
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			v.context.startActivity(intent)
		}
	}
}
