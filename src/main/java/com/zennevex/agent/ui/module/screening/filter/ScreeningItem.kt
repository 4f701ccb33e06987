/*
 * Selectable filter option whose equality and hash use only the name, so two items with the same
 * name are equal whatever their flags or sortOrder.
 */
package com.zennevex.agent.ui.module.screening.filter

import com.zennevex.agent.ui.progress.SelectableOption

open class ScreeningItem(
    name: String,
    val isCheckable: Boolean,
    val isExclusive: Boolean,
    private val sortOrder: Int,
    isChecked: Boolean
) : SelectableOption(name, isChecked) {

    override fun hashCode(): Int {
        return this.name.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return other is ScreeningItem && name == other.name
    }
}
