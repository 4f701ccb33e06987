/*
 * Binds ForMoreModel rows into a TextView. The last five characters of the action string are
 * colored and made tappable, and a tap opens the customer-service chat through the IM delegate. An
 * action equal to "clientscreening" blanks the row instead.
 */
package com.zennevex.agent.ui.module.screening.filter

import android.content.Context
import android.text.Spannable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.caltarix.extension.colorize
import com.zennevex.agent.R
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.imdelegate.ImDelegate
import com.zennevex.imdelegate.conversation.RongIMDelegate

class MoreLinkDelegate : MultiTypeAdapter.ViewBinder<ForMoreModel>() {

    override fun getLayoutId(): Int {
        return R.layout.item_for_more
    }

    override fun bind(
        recyclerAdapter: MultiTypeAdapter<ForMoreModel>,
        holder: MultiTypeAdapter.ItemViewHolder,
        data: ForMoreModel
    ) {
        if ("clientscreening" == data.action) {
            (holder.itemView as? TextView)?.text = ""
        } else {
            // The link covers the last five characters, and the same range gets both the color and
            // the ClickableSpan; for a 12-character action, start is 7 and end is 12.
            val start = data.action.length - 5
            val end = data.action.length
            val string = data.action.colorize(holder.itemView.context, R.color.color_F95E69,
                start, end)
            string.setSpan(object : ClickableSpan(){
                override fun onClick(widget: View) {
                    openChat(widget.context)
                }

                // Keeps the colored text but drops the default link underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }

            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            (holder.itemView as? TextView)?.also {
                it.text = string
                // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
                it.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    fun openChat(context: Context){
        val imDelegate: ImDelegate = RongIMDelegate.getInstance()
        imDelegate.openCustomerServiceChat(context)
    }
}
