/*
 * Binds the empty-state row of the unit match list, whose only action is the scan button. A click
 * checks membership through SessionManager: members trigger an EventBusHelper post of
 * SequencePayload(2), and others get a dialog whose positive button opens the agent's member URL
 * in AgentWebActivity through openWebPage.
 */
package com.zennevex.agent.ui.module.unitmatchclient.model

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.caltarix.extension.dialogBuilder
import com.zennevex.agent.R
import com.zennevex.agent.activity.AgentWebActivity
import com.zennevex.agent.constant.AppConstants
import com.zennevex.agent.event.SequencePayload
import com.zennevex.agent.manager.EventBusHelper
import com.zennevex.agent.manager.SessionManager
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.utils.ToastUtils

class EmptyUnitDelegate : MultiTypeAdapter.ViewBinder<UnitMatchEmptyBinder>() {

  override fun getLayoutId(): Int {
    return R.layout.item_unit_matcn_client_empty
  }

  override fun bind(recyclerAdapter: MultiTypeAdapter<UnitMatchEmptyBinder>, holder: MultiTypeAdapter.ItemViewHolder, data: UnitMatchEmptyBinder) {
    // Each bind attaches a new listener that keeps a reference to this delegate, so the dialog
    // button can reach the private openWebPage.
    holder.findView<View>(R.id.btn_scan)?.setOnClickListener(VipClickListener(this))
  }

  /**
   * A null or empty path shows the unavailable toast and returns. A path starting with "http"
   * (which also covers "https") is used as is, and anything else gets BASE_URL prefixed, so "/vip"
   * becomes BASE_URL + "/vip". NEW_TASK lets the start succeed from a non-Activity context, and
   * any exception during the launch is printed and turned into the same toast.
   */
  private fun openWebPage(context: Context, webPath: String?) {
    try {
      var action = webPath

      if (webPath == null) {
        ToastUtils.showToast("暂不可用,请稍后重试")
        return
      }

      if (webPath.isNotEmpty()) {
        if (webPath.startsWith("http")) {
          action = webPath
        } else {
          action = AppConstants.BASE_URL + webPath
        }
      } else {
        ToastUtils.showToast("暂不可用,请稍后重试")
        return
      }

      val intent = Intent(context, AgentWebActivity::class.java)
      intent.putExtra("key_anmo_web_url", action)
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      context.startActivity(intent)
    } catch (e: Exception) {
      e.printStackTrace()
      ToastUtils.showToast("暂不可用,请稍后重试")
    }

  }

  private class VipClickListener(private val emptyDelegate: EmptyUnitDelegate) : View.OnClickListener {

    /**
     * A stateless singleton used for the negative button; it only dismisses the dialog.
     */
    object DismissDialogAction : Function1<DialogInterface, Unit> {
      override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
      }
    }

    override fun onClick(view: View) {
      // The non-member branch casts the clicked view's context to Activity, so the button must
      // live inside an Activity-backed view tree.
      if (SessionManager.isCurrentAgentMember()) {
        EventBusHelper.post(SequencePayload(2))
      } else {
        (view.context as Activity).dialogBuilder()
            .titleRes(R.string.not_vip)
            .messageRes(R.string.recharge_vip_tips)
            .positiveButtonRes(R.string.recharge_vip) {
              // member and its url may both be null; openWebPage turns a null URL into a toast
              // rather than a launch.
              emptyDelegate.openWebPage(view.context, SessionManager.getAgent().member?.url)
            }
            .negativeButtonRes(R.string.dialog_bt_negative, DismissDialogAction)
            .show()
      }
    }
  }
}
