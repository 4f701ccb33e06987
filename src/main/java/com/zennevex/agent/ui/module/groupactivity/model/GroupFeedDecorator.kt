/*
 * Mixes date labels and time-header spacing into group feed rows. Each row supplies getHeaderText.
 * The default header, divider and offset methods compare that text with the text of the row passed
 * in as timeItem. A header, a divider and extra spacing therefore appear only where the label
 * changes. isToday and isYesterday are there for implementers to pick the two fixed labels.
 */
package com.zennevex.agent.ui.module.groupactivity.model

import org.jetbrains.anko.dip
import android.content.Context
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.ui.widget.timeheader.TimeHeaderDecoration
import org.joda.time.DateTime
import java.text.SimpleDateFormat

interface GroupFeedDecorator : MultiTypeAdapter.ItemLayoutProvider, TimeHeaderDecoration.TimeItem {
    /**
     * GroupUpdateItem compares groupFeed.type against TYPE_ACTIVITY and TYPE_GROUP to choose what
     * a row click does.
     */
    companion object CONSTANTS {
        val TYPE_HOUSE = 4
        val TYPE_ACTIVITY = 8
        val TYPE_GROUP = 16
        val LABEL_TODAY = "今天"
        val LABEL_YESTERDAY = "昨天"
    }

    /**
     * The check is strictly after local midnight, so a time of exactly 00:00:00.000 is not today,
     * while any future time is.
     */
    fun isToday(date: DateTime): Boolean {
        return date.isAfter(DateTime().withTimeAtStartOfDay())
    }

    /**
     * Both ends of the window are open, so a time of exactly today's or yesterday's midnight
     * matches neither label and falls through to the formatted date.
     */
    fun isYesterday(date: DateTime): Boolean {
        val nowDateTime = DateTime().withTimeAtStartOfDay()
        return date.isAfter(nowDateTime.minusDays(1)) && date.isBefore(nowDateTime)
    }

    /**
     * A null timeItem gives a null comparison text, and that never equals a String, so the header
     * shows whenever there is no other row to compare with.
     */
    override fun isHeaderVisible(formatter: SimpleDateFormat, position: Int, timeItem: TimeHeaderDecoration.TimeItem?, headerOffset: Int): Boolean {
        return getHeaderText(formatter) != timeItem?.getHeaderText(formatter)
    }

    override fun isDividerVisible(formatter: SimpleDateFormat, position: Int, timeItem: TimeHeaderDecoration.TimeItem?, headerOffset: Int): Boolean {
        return isHeaderVisible(formatter, position, timeItem, headerOffset)
    }

    override fun getTopOffset(context: Context, formatter: SimpleDateFormat,
                              position: Int, timeItem: TimeHeaderDecoration.TimeItem?, headerOffset: Int): Int {
        return if (isHeaderVisible(formatter, position, timeItem, headerOffset))
            context.dip(10)
        else
            0
    }

    /**
     * This repeats the comparison instead of calling isHeaderVisible, so overriding
     * isHeaderVisible leaves the 18dp bottom gap unchanged. Note that headerOffset comes before
     * timeItem in this signature.
     */
    override fun getBottomOffset(context: Context, formatter: SimpleDateFormat,
                                 position: Int, headerOffset: Int, timeItem: TimeHeaderDecoration.TimeItem?): Int {
        return if (getHeaderText(formatter) != timeItem?.getHeaderText(formatter))
            context.dip(18)
        else
            0
    }


}
