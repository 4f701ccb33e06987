/*
 * Wraps a GroupFeed and its Unit as a house row that uses item_house and is grouped under a header
 * built from the feed's creation time.
 */
package com.zennevex.agent.ui.module.groupactivity.model

import com.zennevex.agent.R
import com.zennevex.agent.bean.Unit
import com.zennevex.agent.ui.module.group.houseitem.GroupBaseItem
import io.swagger.client.model.GroupFeed
import java.text.SimpleDateFormat

class GroupFeedItem2(val groupFeed: GroupFeed,
                     unit: Unit) :
        GroupBaseItem(unit),
        GroupFeedDecorator {
    override fun getItemLayout(viewType: Int) = R.layout.item_house

    override fun getHeaderText(formatter: SimpleDateFormat): String {
        val createTime = groupFeed.createTime
        // The today and yesterday checks run first, so the formatter's pattern only affects older
        // times and times at exactly midnight.
        return when {
            isToday(createTime) -> GroupFeedDecorator.CONSTANTS.LABEL_TODAY
            isYesterday(createTime) -> GroupFeedDecorator.CONSTANTS.LABEL_YESTERDAY
            else -> formatter.format(groupFeed.createTime.toDate())
        }
    }
}
