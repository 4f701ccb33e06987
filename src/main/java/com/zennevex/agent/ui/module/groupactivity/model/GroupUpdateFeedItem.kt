/*
 * Wraps a GroupFeed and an optional Unit as a group-update row that uses item_group_update. Its
 * header label follows the same today, yesterday or formatted-date rule as GroupFeedItem2.
 * GroupUpdateItem opens the follow-up screen only when unit is not null.
 */
package com.zennevex.agent.ui.module.groupactivity.model

import com.zennevex.agent.R
import com.zennevex.agent.bean.Unit
import io.swagger.client.model.GroupFeed
import java.text.SimpleDateFormat

class GroupUpdateFeedItem(val groupFeed: GroupFeed, val unit: Unit?) : GroupFeedDecorator {
    override fun getItemLayout(viewType: Int) = R.layout.item_group_update

    override fun getHeaderText(formatter: SimpleDateFormat): String {
        val createTime = groupFeed.createTime
        return when {
            isToday(createTime) -> GroupFeedDecorator.LABEL_TODAY
            isYesterday(createTime) -> GroupFeedDecorator.LABEL_YESTERDAY
            else -> formatter.format(groupFeed.createTime.toDate())
        }
    }
}
