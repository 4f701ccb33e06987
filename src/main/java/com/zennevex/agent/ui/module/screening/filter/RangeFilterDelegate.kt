/*
 * Shows custom range chips for area, total price and rent, and edits them through a number
 * keyboard popup. createViewHolder keeps the parent and loads the unit string arrays, and it must
 * run before showKeyboard. bind records the adapter and the bound item. Tapping an unselected chip
 * opens the popup, whose onConfirm formats the bounds into the chip text and makes that chip the
 * only selected row; tapping a selected chip clears it.
 */
package com.zennevex.agent.ui.module.screening.filter

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.zennevex.agent.R
import com.zennevex.agent.bean.KeyBoardDataBean
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.ui.module.addclient.AddClientActivity
import com.zennevex.agent.widget.housetype.NumberKeyboardPopup
import com.zennevex.agent.widget.housetype.QuickTagKeyboardPopup
import kotlin.math.max
import kotlin.math.min

class RangeFilterDelegate(val activity: Activity) :
    ScreeningItemDelegate(),
    NumberKeyboardPopup.OnConfirmListener {
    private lateinit var parent: ViewGroup
    /**
     * Each array needs at least four entries: the build methods pass entries 0–1 around value1 and
     * entries 2–3 around value2.
     */
    private lateinit var mTotalPriceInfo: Array<out String>
    private lateinit var mRentPriceInfo: Array<out String>
    private lateinit var mAreaInfo: Array<out String>

    private lateinit var adapter: MultiTypeAdapter<ScreeningItem>
    /**
     * Set to the tapped item when its keyboard opens; onConfirm writes its title and selection
     * into this item.
     */
    private lateinit var currentData: DiyItem

    override fun getLayoutId(): Int {
        return R.layout.item_diy_item
    }

    override fun createViewHolder(parent: ViewGroup): MultiTypeAdapter.ItemViewHolder {
        this.parent = parent

        val resources = parent.context.resources

        mTotalPriceInfo = resources.getStringArray(R.array.total_price_title_unit)
        mRentPriceInfo = resources.getStringArray(R.array.rent_price_title_unit)
        mAreaInfo = resources.getStringArray(R.array.area_title_unit)

        return super.createViewHolder(parent)
    }

    override fun bind(
        recyclerAdapter: MultiTypeAdapter<ScreeningItem>,
        holder: MultiTypeAdapter.ItemViewHolder,
        data: ScreeningItem
    ) {
        this.adapter = recyclerAdapter
        // The cast throws for any ScreeningItem that is not a DiyItem. currentData is the last
        // bound row until showKeyboard replaces it with the tapped one.
        currentData = data as DiyItem

        val textView = holder.itemView as TextView
        textView.isSelected = data.isLoading
        textView.text = data.text ?: data.name

        holder.itemView.setOnClickListener { v ->
            if (!data.isLoading) {
                showKeyboard(activity, data, 0.0, 0.0)
            } else {
                // Unselects the chip and clears its custom text; after notifyItemChanged rebinds,
                // the name shows again.
                data.isLoading = !data.isLoading
                v.isSelected = data.isLoading
                data.text = null
                textView.text = data.text
                recyclerAdapter.notifyItemChanged(holder.layoutPosition)
            }
        }
    }

    fun showKeyboard(context: Activity, data: DiyItem, value1: Double, value2: Double) {
        // limit picks the keyboard data: 1 is area, 2 is total price and 3 is rent. Any other
        // value returns without showing a popup.
        val dataBean = when (data.limit) {
            1 -> buildAreaData(value1, value2)
            2 -> buildTotalPriceData(value1, value2)
            3 -> buildRentPriceData(value1, value2)
            else -> null
        } ?: return
        val maxLength = if (data.limit == 1) 4 else 6
        val inputFilter = AddClientActivity.DecimalInputFilter(maxLength)
        val popup = QuickTagKeyboardPopup(context, data.limit, dataBean)
        popup.setFilters(arrayOf(inputFilter), arrayOf(inputFilter))
        // Pointing currentData at the tapped item makes onConfirm write to this chip rather than
        // to the last bound one.
        currentData = data
        popup.setOnConfirmListener(this)
        popup.showAtLocation(parent, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }

    override fun onConfirm(index: Int, dataBean: KeyBoardDataBean) {
        var data1 = dataBean.data1
        var data2 = dataBean.data2
        val title: String
        // Zero means an open bound. (0,0) gives the unlimited text, (50,0) gives "50"+unit1 in
        // ABOVE_FORMAT, and (0,80) gives "80"+unit2 in BELOW_FORMAT. (80,50) is ordered into min
        // 50 and max 80 for RANGE_FORMAT, and (60,60) gives "60"+unit1. toInt truncates, so 80.7
        // shows as 80.
        if (data1 == 0.0 && data2 == 0.0) {
            title = AddClientActivity.UNLIMITED_TEXT
        } else if (data1 != 0.0 && data2 == 0.0) {
            val format = AddClientActivity.ABOVE_FORMAT
            title = String.format(format, "${data1.toInt()}${dataBean.unit1}")
        } else if (data2 != 0.0 && data1 == 0.0) {
            val format = AddClientActivity.BELOW_FORMAT
            title = String.format(format, "${data2.toInt()}${dataBean.unit2}")
        } else {
            val min = min(data1, data2).toInt()
            val max = max(data1, data2).toInt()
            if (data1 == data2) {
                title = "${max}${dataBean.unit1}"
            } else {
                val format = AddClientActivity.RANGE_FORMAT
                title = String.format(format, min.toString(), "${max}${dataBean.unit2}")
            }
        }

        // Clears every row's selection and custom text, so the confirmed chip ends up as the only
        // selected row.
        for (obj in adapter.items) {
            obj.isLoading = false
            if (obj is DiyItem) obj.text = null
        }

        currentData.text = title
        currentData.isLoading = true

        adapter.notifyDataSetChanged()
    }

    private fun buildAreaData(value1: Double, value2: Double): KeyBoardDataBean {
        return KeyBoardDataBean(
            mAreaInfo[0], value1, mAreaInfo[1], mAreaInfo[2], value2, mAreaInfo[3]
        )
    }

    private fun buildRentPriceData(value1: Double, value2: Double): KeyBoardDataBean {
        return KeyBoardDataBean(
            mRentPriceInfo[0], value1, mRentPriceInfo[1], mRentPriceInfo[2], value2,
            mRentPriceInfo[3]
        )
    }

    private fun buildTotalPriceData(value1: Double, value2: Double): KeyBoardDataBean {
        return KeyBoardDataBean(
            mTotalPriceInfo[0], value1, mTotalPriceInfo[1], mTotalPriceInfo[2], value2,
            mTotalPriceInfo[3]
        )
    }

    companion object {
        private const val UNLIMITED_LABEL = "不限"

        private const val RANGE_FORMAT = "%s~%s"
        private const val BELOW_FORMAT = "%s以下"
        private const val ABOVE_FORMAT = "%s以上"
    }
}
