/*
 * Wraps a client-update feed with its group id for the client-update layout and labels it in the
 * time header by the day it was created.
 */
package com.zennevex.agent.ui.module.groupactivity.model

import android.content.Context
import com.zennevex.agent.R
import io.swagger.client.model.GroupFeed
import java.text.SimpleDateFormat

class GroupFeedItem(val groupFeed: GroupFeed, val groupId: String) : GroupFeedDecorator {

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_group_client_update
    }

    override fun getHeaderText(formatter: SimpleDateFormat): String {
        // Today and yesterday get fixed labels; older feeds show createTime formatted with the
        // caller's formatter.
        return if (isToday(groupFeed.createTime))
            GroupFeedDecorator.CONSTANTS.LABEL_TODAY
        else if (isYesterday(groupFeed.createTime))
            GroupFeedDecorator.CONSTANTS.LABEL_YESTERDAY
        else
            formatter.format(groupFeed.createTime.toDate())
    }

}
