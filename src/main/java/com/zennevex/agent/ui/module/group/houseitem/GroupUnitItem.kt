/*
 * Base binder for unit rows in the group list. bind shows or hides the real-photo badge, starts an
 * asynchronous cover load, then calls the subclass's bindData for the rest of the row.
 * CoverUrlResolver works out the cover path on the io scheduler, and CoverLoader receives it on
 * the main-thread scheduler, with ErrorLogger taking any failure. The protected helpers turn unit
 * fields into resource IDs or display text for subclasses.
 */
package com.zennevex.agent.ui.module.group.houseitem

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.caltarix.extension.makeGone
import com.caltarix.extension.show
import com.zennevex.agent.R
import com.zennevex.agent.bean.Unit
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter.ItemViewHolder
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter.ViewBinder
import com.zennevex.agent.ui.scheduler.RxSchedulerProvider
import java.text.DecimalFormat
import rx.Observable

abstract class GroupUnitItem<M : GroupBaseItem>(private val enabled: Boolean = true) : ViewBinder<M>() {

    /**
     * One formatter per binder instance; "#.##" keeps at most two decimals, so 85.456 becomes
     * "85.46".
     */
    protected val areaFormat = DecimalFormat(areaFormatPattern)

    override fun bind(recyclerAdapter: MultiTypeAdapter<M>, holder: ItemViewHolder, data: M) {
        (holder.findView(R.id.tv_photo_type) as TextView?)?.let {
            // The badge shows for any positive truephoto count and is otherwise gone rather than
            // just hidden.
            if (data.unit.ownedProperty.unitOwnedForVisitor.truephoto > 0) {
                show(it)
            } else {
                makeGone(it)
            }
        }
        (holder.findView(R.id.iv_cover) as ImageView?)?.let {
            resolveCover(it.context, data.unit).subscribe(CoverLoader(it), ErrorLogger)
        }
        bindData(recyclerAdapter, holder, data)
    }

    protected fun resolveCover(context: Context, data: Unit): Observable<String> {
        // Resolution may read cache files, so it runs on the io scheduler and switches to the main-thread scheduler before touching
        // the ImageView.
        return RxSchedulerProvider().run {
            Observable.just(data)
                .subscribeOn(getIoScheduler())
                .observeOn(getIoScheduler())
                .map(CoverUrlResolver(context, data))
                .observeOn(getMainThreadScheduler())
        }
    }

    /**
     * Unit types other than 1 and 2 give 0, which callers can test for before looking up a string.
     */
    protected fun getRentTypeLabel(unit: Unit): Int =
        when (unit.ownedProperty.unitOwnedForVisitor.unitType) {
            1 -> R.string.rent
            2 -> R.string.rent_or_sell
            else -> 0
        }

    /**
     * Joins the non-empty parts with hyphens, so building "A", no cell and room "301" give
     * "A-301".
     */
    protected fun getLocationText(unit: Unit): String =
        unit.commonProperty.locate.run {
            buildString {
                if (!buildName.isNullOrEmpty()) {
                    append(buildName).append("-")
                }
                if (!cellName.isNullOrEmpty()) {
                    append(cellName).append("-")
                }
                if (!roomNum.isNullOrEmpty()) {
                    append(roomNum)
                }
            }
        }

    /**
     * States outside 3 to 9 give -1, which callers can test for before treating the result as a
     * string resource.
     */
    protected fun getStateLabel(unit: Unit) =
        when (unit.ownedProperty.unitOwnedForVisitor.state) {
            3 -> R.string.text_status_selled_byme
            4 -> R.string.text_status_selled_byother
            5 -> R.string.text_status_canceled_byowner
            6 -> R.string.text_status_other_reason
            7 -> R.string.text_status_rented_byme
            8 -> R.string.text_status_rented_byother
            9 -> R.string.text_status_canceled_byowner_rent
            else -> -1
        }

    /**
     * An area of 0 or below gives emptyPrefix; otherwise 85.5 becomes "85.5" followed by pingUnit.
     */
    protected fun getAreaText(data: Unit): String =
        data.commonProperty.unitCommonForVisitor.constructionArea.let { area -> if (area > 0) areaFormat.format(area) + pingUnit else emptyPrefix }

    /**
     * Called last in bind, after the badge and cover are handled, so subclasses fill in only their
     * own views.
     */
    abstract fun bindData(mAdapter: MultiTypeAdapter<M>, holder: ItemViewHolder, data: M)

    companion object Strings {
        val areaFormatPattern = "#.##"
        val pingUnit = "平"
        val tenThousandUnit = "万"
        val monthlyRentUnit = "元/月"
        val emptyPrefix = ""
        val noSalePriceText = "暂无售价"
        val noRentPriceText = "暂无租价"
        val emptySuffix = ""
    }
}
