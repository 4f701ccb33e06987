/*
 * Holds the data for one row of the profile menu: an icon string, a label, an optional payload,
 * description and badge, plus flags for dividers, edge alignment and a red dot. The row is
 * assembled through Builder and drawn by MiddleLabelItem. Builder creates the instance when it is
 * constructed, and each with* call changes that same instance.
 */
package com.zennevex.agent.ui.module.profile.model.label

import android.support.annotation.ColorRes
import com.zennevex.agent.R
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter

/**
 * data, desc and badge are mutable so the click handler in MiddleLabelItem can clear the badge
 * after a tap and have the row redrawn.
 */
class LabelData<T> private constructor(
    val icon: String,
    val label: String,
    var data: T?,
    var desc: String?,
    var badge: String?,
    var dividerTop: Boolean = false,
    var dividerBottom: Boolean = false,
    var alignEdge: Boolean = false,
    var redPoint: Boolean = false,
    @param:ColorRes private val colorRes: Int = R.color.color_4C000000
) : MultiTypeAdapter.ItemLayoutProvider {

    /**
     * Every position returns the same layout, so a list of these rows has one view type.
     */
    override fun getItemLayout(position: Int): Int {
        return R.layout.item_profile_middle_label
    }

    class Builder<T>(icon: String, label: String, @ColorRes colorRes: Int = R.color.color_4C000000) {

        /**
         * Created when the builder is created, with data, desc and badge null and every flag false
         * until a with* call sets it.
         */
        private val item: LabelData<T> = LabelData(icon, label, null, null, null, colorRes = colorRes)

        public fun withData(data: T?): Builder<T> {
            item.data = data
            return this
        }

        public fun withDesc(desc: String?): Builder<T> {
            item.desc = desc
            return this
        }

        public fun withBadge(badge: String?): Builder<T> {
            item.badge = badge
            return this
        }

        public fun withDividerTop(dividerTop: Boolean): Builder<T> {
            item.dividerTop = dividerTop
            return this
        }

        public fun withDividerBottom(dividerBottom: Boolean): Builder<T> {
            item.dividerBottom = dividerBottom
            return this
        }

        // Choosing an alignment also turns the bottom divider on
        public fun withAlignEdge(alignEdge: Boolean): Builder<T> {
            item.dividerBottom = true
            item.alignEdge = alignEdge
            return this
        }

        public fun withRedPoint(redPoint: Boolean): Builder<T> {
            item.redPoint = redPoint
            return this
        }

        /**
         * Returns the instance held by the builder, not a copy, so further with* calls on the same
         * builder still change the built row.
         */
        public fun build(): LabelData<T> {
            return item
        }
    }
}
