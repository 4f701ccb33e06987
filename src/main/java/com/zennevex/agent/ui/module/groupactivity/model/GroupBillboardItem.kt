/*
 * List item that wraps a Group for the billboard row. It opts out of the time-header decoration
 * entirely: no header text, no header, no divider and zero top and bottom offsets.
 */
package com.zennevex.agent.ui.module.groupactivity.model

import android.content.Context
import com.zennevex.agent.R
import com.zennevex.agent.ui.widget.timeheader.TimeHeaderDecoration
import io.swagger.client.model.Group
import java.text.SimpleDateFormat

class GroupBillboardItem(val group: Group, rank: Int, index: Int) : GroupFeedDecorator {

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_group_activity_billboard
    }

    override fun getHeaderText(formatter: SimpleDateFormat): String {
        return ""
    }

    override fun isHeaderVisible(formatter: SimpleDateFormat, position: Int, item: TimeHeaderDecoration.TimeItem?, index: Int): Boolean {
        return false
    }

    override fun isDividerVisible(formatter: SimpleDateFormat, position: Int, item: TimeHeaderDecoration.TimeItem?, index: Int): Boolean {
        return false
    }

    override fun getTopOffset(context: Context, formatter: SimpleDateFormat, position: Int, item: TimeHeaderDecoration.TimeItem?, index: Int): Int {
        return 0
    }

    override fun getBottomOffset(context: Context, formatter: SimpleDateFormat, position: Int, index: Int, item: TimeHeaderDecoration.TimeItem?): Int {
        return 0
    }

    /**
     * rank and index start at zero and take the constructor arguments in init, since those
     * parameters are not properties themselves; the setters can replace them later, and the
     * decoration methods here do not read them.
     */
    private var rank: Int = 0
    private var index: Int = 0

    init {
        this.rank = rank
        this.index = index
    }

    fun setRank(rank: Int) {
        this.rank = rank
    }

    fun setIndex(index: Int) {
        this.index = index
    }

}
