/*
 * Binds the service-help row, whose two TextViews each end in a colored phrase that can be tapped.
 * The last six characters of look_usual_problem open the help page in AgentWebActivity. The last
 * five characters of custom_service open a customer service chat through RongIMDelegate. Both
 * spans remove the underline that ClickableSpan draws by default.
 */
package com.zennevex.agent.ui.module.profile.model

import android.content.Context
import android.text.Spannable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.caltarix.extension.colorize
import com.caltarix.extension.startActivity
import com.zennevex.agent.R
import com.zennevex.agent.activity.AgentWebActivity
import com.zennevex.agent.constant.AppConstants
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.imdelegate.conversation.RongIMDelegate
import com.orhanobut.logger.Logger

class ServiceHelpItemBinder : MultiTypeAdapter.ViewBinder<ServiceHelpBinder>() {

    override fun getLayoutId(): Int {
        return R.layout.item_service_help
    }

    override fun bind(recyclerAdapter: MultiTypeAdapter<ServiceHelpBinder>, holder: MultiTypeAdapter.ItemViewHolder, data: ServiceHelpBinder) {

        val helpFeedback = holder.findView(R.id.tv_help_feedback) as TextView?
        helpFeedback?.run {
            // LinkMovementMethod is required for the ClickableSpan set below to receive taps.
            setMovementMethod(LinkMovementMethod.getInstance())
            val seeProblem = resources.getString(R.string.look_usual_problem)
            // The span covers the last six characters; for a 20-character string it runs from
            // index 14 to 20. The string must have at least six characters, or the start index
            // becomes negative.
            val pointStart = seeProblem.length - 6
            val symbColor = R.color.colorAccent
            val symbSpanMature = seeProblem.colorize(context, symbColor, pointStart)
            symbSpanMature.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    val context = view.context
                    context.startActivity<AgentWebActivity>("key_anmo_web_url" to AppConstants.HELP_URL)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, pointStart, seeProblem.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setText(symbSpanMature)
        }

        val findServiceView = holder.findView(R.id.tv_find_serveice) as TextView?
        findServiceView?.run {
            setMovementMethod(LinkMovementMethod.getInstance())
            val seeProblem = resources.getString(R.string.custom_service)
            // The same scheme with five characters: a 12-character string gives a span from index
            // 7 to 12.
            val pointStart = seeProblem.length - 5
            val symbColor = R.color.colorAccent
            val symbSpanMature = seeProblem.colorize(context, symbColor, pointStart)
            symbSpanMature.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    val context = view.context
                    startIMChat(context)
                }

                override fun updateDrawState(paint: TextPaint) {
                    paint.isUnderlineText = false
                }
            }, pointStart, seeProblem.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setText(symbSpanMature)
        }

    }

    /**
     * Any exception from opening the chat is logged and not rethrown, so a failed tap leaves the
     * screen unchanged.
     */
    fun startIMChat(context:Context) {
        try {
            RongIMDelegate.getInstance().openCustomerServiceChat(context)
        } catch (e: Exception) {
            Logger.e(e.toString())
        }

    }

}
