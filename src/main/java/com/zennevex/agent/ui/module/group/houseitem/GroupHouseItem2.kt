/*
 * Unit row that always uses the item_group_house layout, whatever position is asked about.
 */
package com.zennevex.agent.ui.module.group.houseitem

import com.zennevex.agent.R
import com.zennevex.agent.bean.Unit

class GroupHouseItem2(unit: Unit) : GroupBaseItem(unit) {

    override fun getItemLayout(i: Int): Int {
        return R.layout.item_group_house
    }
}
