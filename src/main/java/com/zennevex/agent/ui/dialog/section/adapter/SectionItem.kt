/*
 * A selectable section entry whose equality and hash depend only on its name, so list lookups
 * ignore selection state.
 */
package com.zennevex.agent.ui.dialog.section.adapter

import com.zennevex.agent.ui.progress.SelectableOption

/**
 *此类作为片区选取的item类型
 */
class SectionItem (name: String, selected: Boolean) : SelectableOption (name, selected){  //name->片区名

    override fun equals(other: Any?): Boolean {
        return other is SectionItem && other.name == name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }
}
