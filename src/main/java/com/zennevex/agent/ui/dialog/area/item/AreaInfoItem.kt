/*
 * Wraps an AreaInfo model as a selectable title row, keeping the model private.
 */
package com.zennevex.agent.ui.dialog.area.item

import com.zennevex.agent.ui.progress.SelectableTitle
import io.swagger.client.model.AreaInfo

class AreaInfoItem(private val areaInfo: AreaInfo, name: String, selected: Boolean) : SelectableTitle(name, selected)
