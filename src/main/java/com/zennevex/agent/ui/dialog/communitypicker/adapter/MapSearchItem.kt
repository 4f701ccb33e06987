/*
 * Binds the add entry. A tap opens MapSearchActivity centred on the city from SessionManager,
 * started for a result with the dialog's requestCode. The result therefore reaches the host
 * activity's onActivityResult, not this binder. If no city is selected, or no Activity can be
 * found behind the view's context, the tap ends with a toast.
 */
package com.zennevex.agent.ui.dialog.communitypicker.adapter

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import com.zennevex.agent.R
import com.zennevex.agent.activity.MapSearchActivity
import com.zennevex.agent.manager.SessionManager
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.utils.ToastUtils

class MapSearchItem(private val requestCode: Int) : MultiTypeAdapter.ViewBinder<AddCommunityLayout>() {
    override fun getLayoutId() = R.layout.item_add_community

    override fun bind(recyclerAdapter: MultiTypeAdapter<AddCommunityLayout>,
                      holder: MultiTypeAdapter.ItemViewHolder,
                      data: AddCommunityLayout) {
        holder.itemView.setOnClickListener { view ->
            val city = SessionManager.getSelectedCity()
            // With no selected city there are no coordinates to pass, so nothing is started.
            if (city != null) {
                val intent = Intent(view.context, MapSearchActivity::class.java)
                intent.putExtra("lng", city.lng)
                intent.putExtra("lat", city.lat)
                intent.putExtra("isDefaultLocation", false)
                intent.putExtra("params1", false)
                // Activity is tested before ContextWrapper because an Activity is itself a
                // ContextWrapper. Only one level of baseContext is unwrapped.
                val activity = when (view.context) {
                    is Activity -> view.context as Activity
                    is ContextWrapper -> {
                        val wrapper = view.context as ContextWrapper
                        val base = wrapper.baseContext
                        if (base is Activity) {
                            base
                        } else {
                            ToastUtils.showToast("当前手机适配存在问题，请联系客服")
                            null
                        }
                    }
                    else -> null
                }
                // The start is skipped when no Activity was found. The toast was already shown in
                // the ContextWrapper case, and the other case ends silently.
                activity?.startActivityForResult(intent, requestCode)
            } else {
                ToastUtils.showToast("获取当前位置失败，请前往检查相关权限")
            }
        }
    }
}
