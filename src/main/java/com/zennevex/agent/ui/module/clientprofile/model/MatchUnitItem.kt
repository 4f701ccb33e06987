/*
 * Binds one matched unit row from its unit data: cover, community name, a relative time with a
 * colored follow-up count, badges for real photos and private state, price text, address, and a
 * divider shown only for matched entries. Tapping the row goes to MatchUnitClickListener. Each
 * view lookup is null-checked, so a view missing from the layout is skipped.
 */
package com.zennevex.agent.ui.module.clientprofile.model

import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.caltarix.extension.makeGone
import com.caltarix.extension.show
import com.zennevex.agent.R
import com.zennevex.agent.manager.UnitHelper
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.utils.HouseUnitUtils
import com.zennevex.agent.utils.TimeFormatter

class MatchUnitItem : MultiTypeAdapter.ViewBinder<MatchUnitItem2>() {

    override fun getLayoutId(): Int {
        return R.layout.item_client_match_unit
    }

    override fun bind(recyclerAdapter: MultiTypeAdapter<MatchUnitItem2>,
                      holder: MultiTypeAdapter.ItemViewHolder, data: MatchUnitItem2) {

        holder.findView<ImageView>(R.id.iv_cover)?.let {
            HouseUnitUtils.loadCover(it.context, data.unit, it)
        }

        val commonForVisitor = data.unit.commonProperty.unitCommonForVisitor
        holder.findView<TextView>(R.id.tv_name)?.let {
            it.text = commonForVisitor.commuName
        }

        val ownedForVisitor = data.unit.ownedProperty?.unitOwnedForVisitor
        // A missing owned property or modify time gives 0, which triggers the upload-time
        // fallback. If both times are missing, the formatter receives 0.
        var timeInMill = ownedForVisitor?.modifyTime ?: 0
        // fall back to the upload time when the unit was never modified
        if (timeInMill == 0) {
            timeInMill = ownedForVisitor?.uploadTime ?: 0
        }

        val time = SpannableStringBuilder()
        time.append(TimeFormatter.formatRelativeTime(timeInMill))
        if (!data.unit.followUpList.isEmpty()) {
            time.append(" ")
            // The span start is recorded after the space, so only the count and its label take
            // color_F95E69. For example, with three follow-ups only "3跟进" is colored, not the
            // space or the time before it.
            val start = time.length
            time.append("${data.unit.followUpList.size}跟进")
            // SPAN_EXCLUSIVE_EXCLUSIVE stops the color from spreading to text inserted later at
            // either edge of the span.
            time.setSpan(ForegroundColorSpan(ContextCompat.getColor(holder.itemView.context, R.color.color_F95E69)),
                    start,
                    time.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        holder.findView<TextView>(R.id.tv_time)?.let {
            it.text = time
        }


        holder.findView<TextView>(R.id.tv_real_shot)?.let {
            if (UnitHelper.hasTruePhoto(data.unit)) {
                it.show()
            } else {
                it.makeGone()
            }
        }

        holder.findView<TextView>(R.id.tv_private_state)?.let {
            if (UnitHelper.isPrivate(data.unit)) {
                it.show()
            } else {
                it.makeGone()
            }
        }

        // The unit type defaults to 0 when the owned property is absent. The looked-up TextView
        // may be null and is passed on as it is.
        HouseUnitUtils.setPriceText(data.unit, holder.findView<TextView>(R.id.tv_info), null, ownedForVisitor?.unitType ?: 0)

        holder.findView<TextView>(R.id.tv_location)?.let {
            it.text = UnitHelper.getLocateAddress(data.unit)
        }

        holder.findView<View>(R.id.divider)?.let {
            if (data.matched) {
                it.show()
            } else {
                it.makeGone()
            }
        }

        holder.itemView.setOnClickListener(MatchUnitClickListener(data))
    }
}
