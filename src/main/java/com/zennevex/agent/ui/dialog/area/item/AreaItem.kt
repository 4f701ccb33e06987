/*
 * A selectable subarea option identified by area code, area name and display name together.
 */
package com.zennevex.agent.ui.dialog.area.item

import com.zennevex.agent.ui.progress.SelectableOption

/**
 * 此类作为区域选取的item类型
 */
class AreaItem(val areaCode: String, val areaName: String, name: String, selected: Boolean) : SelectableOption(name, selected) {    //name->片区名 areaCode->区域编码 areaName->区域名

    override fun equals(other: Any?): Boolean {
        return other is AreaItem && other.areaCode == areaCode && other.areaName == areaName && other.name == name
    }

    /**
     * Summing the three field hashes keeps hashCode consistent with equals, because equal items
     * share all three values.
     */
    override fun hashCode(): Int {
        return areaCode.hashCode() + areaName.hashCode() + name.hashCode()
    }
}
