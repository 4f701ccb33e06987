/*
 * Binds GroupFeedItem2 rows into the house layout. It fills in community name, location, a
 * combined area, rooms and price line, deal-type and state labels, agent name and relative sync
 * time. A row click opens the house profile for the held group, unless the unit is flagged as
 * deleted. Views not found in the holder are skipped through the safe-call lets.
 */
package com.zennevex.agent.ui.module.groupactivity.model

import android.widget.TextView
import com.caltarix.extension.makeGone
import com.caltarix.extension.setTextResource
import com.caltarix.extension.show
import com.zennevex.agent.R
import com.zennevex.agent.bean.Unit
import com.zennevex.agent.ui.base.activity.BaseActivity
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.ui.module.group.houseitem.GroupUnitItem
import com.zennevex.agent.utils.Navigator
import com.zennevex.agent.utils.TimeFormatter
import io.swagger.client.model.Group
import java.text.SimpleDateFormat
import java.util.Locale

class GroupHouseItem(val group: Group) :
        GroupUnitItem<GroupFeedItem2>(false) {
    private val dateFormat = SimpleDateFormat(DATE_PATTERN, Locale.CHINA)
    companion object {
        val DATE_PATTERN = "M月d日 HH:mm"
        // Area and room text are joined with no separator and a space goes before the price, e.g.
        // "A", "3房" and "B" give "A3房 B".
        val PRICE_FORMAT = "%s%s %s"
        val HOUSE_LABEL = "房"
    }

    override fun getLayoutId() = R.layout.item_house

    override fun bindData(recyclerAdapter: MultiTypeAdapter<GroupFeedItem2>,
                          holder: MultiTypeAdapter.ItemViewHolder,
                          data: GroupFeedItem2) {
        (holder.findView<TextView>(R.id.tv_communityName))?.let {
            val commuName = data.unit.commonProperty.unitCommonForVisitor.commuName
            it.text = commuName
        }
        (holder.findView<TextView>(R.id.tv_location))?.let {
            it.text = getLocationText(data.unit)
        }
        (holder.findView<TextView>(R.id.tv_houseInfo))?.let {
            it.text = buildHouseInfo(data.unit)
        }
        (holder.findView<TextView>(R.id.tv_deal_type))?.let {
            it.let {
                // Zero or a negative resource id means there is no deal-type label, so the view is
                // hidden; otherwise the string is shown.
                val rentTypeStrInt = getRentTypeLabel(data.unit)
                if (rentTypeStrInt > 0) {
                    it.show()
                    it.setTextResource(rentTypeStrInt)
                } else {
                    it.makeGone()
                }
            }
        }
        val stringRes = getStateLabel(data.unit)
        (holder.findView<TextView>(R.id.tv_unit_state))?.let {
            it.setTextResource(stringRes)
            // The state label is visible only for a positive resource id.
            if (stringRes > 0) it.show() else it.makeGone()
        }
        // A del_flag_inner of 1 shows a toast through the view's context, cast to BaseActivity,
        // instead of navigating.
        holder.itemView.setOnClickListener { v ->
            if (data.unit.del_flag_inner == 1) {
                (v.context as BaseActivity).showToast(R.string.house_already_delete)
            } else {
                Navigator.openHouseProfile(v.context, group, data.unit)
            }
        }
        (holder.findView<TextView>(R.id.tv_name))?.let {
            it.text = data.groupFeed.agentName
        }
        (holder.findView<TextView>(R.id.tv_time))?.let {
            // syncTime is rendered as a relative time by TimeFormatter each time the row is bound.
            it.text = data.unit.syncTime.run { TimeFormatter.formatRelativeDateTime(this) }
        }
    }


    private fun buildHouseInfo(unit: Unit): String {
        val areaText = getAreaText(unit)
        // Safe calls turn a missing unitCommonForVisitor, rawLayout or section into null, which
        // buildSectionText maps to emptyPrefix.
        val rawLayout = unit.commonProperty.unitCommonForVisitor?.rawLayout?.section
        val sectionText = buildSectionText(rawLayout)
        val priceText = buildPriceText(unit)
        return String.format(PRICE_FORMAT, areaText, sectionText, priceText)
    }


    /**
     *  [section] 房
     */
    private fun buildSectionText(section: Int?): String {
        // Null and 0 both give emptyPrefix; 3 gives "3房".
        return if (section == null || section == 0) {
            emptyPrefix
        } else {
            "$section$HOUSE_LABEL"
        }
    }

    /**
     * The price text is chosen by unitType. Type 0 uses the sale price with tenThousandUnit and
     * type 1 uses the rent with monthlyRentUnit. Type 2 prefers the sale price and falls back to
     * rent, e.g. price 0 and rentPrice 5000 give areaFormat.format(5000) plus monthlyRentUnit. If
     * both are 0, type 2 shows noSalePriceText. Any other type yields null, which String.format
     * prints as "null" in the %s slot.
     */
    private fun buildPriceText(unit: Unit) = let {
        val price = unit.ownedProperty.unitOwnedForVisitor.price
        val rentPrice = unit.ownedProperty.unitOwnedForVisitor.rentPrice
        val unitType = unit.ownedProperty.unitOwnedForVisitor.unitType
        when (unitType) {
            0 -> {
                if (price > 0) {
                    "${areaFormat.format(price)}$tenThousandUnit"
                } else {
                    noSalePriceText
                }
            }
            1 -> {
                if (rentPrice > 0) {
                    "${areaFormat.format(rentPrice)}$monthlyRentUnit"
                } else {
                    noRentPriceText
                }
            }
            2 -> {
                if (price > 0) {
                    "${areaFormat.format(price)}$tenThousandUnit"
                } else {
                    if (rentPrice > 0) {
                        "${areaFormat.format(rentPrice)}$monthlyRentUnit"
                    } else {
                        noSalePriceText
                    }
                }
            }
            else -> null
        }
    }

}
