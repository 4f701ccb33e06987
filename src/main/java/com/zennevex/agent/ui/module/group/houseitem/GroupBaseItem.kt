/*
 * Base for list rows that carry a unit and leave their layout to subclasses.
 */
package com.zennevex.agent.ui.module.group.houseitem

import com.zennevex.agent.bean.Unit
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter.ItemLayoutProvider

abstract class GroupBaseItem(val unit: Unit) : ItemLayoutProvider
