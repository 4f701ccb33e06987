/*
 * Draws time headers in a left gutter beside RecyclerView items, and thin dividers above items.
 * Each element of times decides for itself whether it gets a header, a divider and extra space.
 * getItemOffsets runs per item during layout, asks the TimeItem at the same adapter position for
 * its text, flags and offsets, and caches the results by position in three sparse maps. onDraw
 * later reads those maps for the children on screen, so drawing reflects the most recent offset
 * pass. Only a vertical LinearLayoutManager gets offsets and drawing; the horizontal path draws
 * nothing.
 */
package com.zennevex.agent.ui.widget.timeheader

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.annotation.ColorInt
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextPaint
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.util.SparseIntArray
import android.view.View
import org.jetbrains.anko.dip
import org.jetbrains.anko.sp
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 时间段分开的时候显示时间
 * */
class TimeHeaderDecoration<T>(
        private val timePattern: String,
        private val times: ArrayList<T>,
        private val firstTextSize: Float,
        private val secondTextSize: Float,
        @ColorInt private val textColor: Int,
        @ColorInt private val dividerColor: Int) : RecyclerView.ItemDecoration() where T : TimeHeaderDecoration.TimeItem {


    /**
     * Shared by measuring and drawing; each use sets textSize or color first because the previous
     * call may have changed them.
     */
    private val paint: Paint
    /**
     * Widest two-character header measured so far; it only grows, so every item's gutter widens to
     * the largest header seen and never narrows back.
     */
    private var maxWidth = 0
    private val dateFormat: SimpleDateFormat
    /**
     * Keyed by adapter position; holds text only for positions whose item reported its header as
     * visible.
     */
    private val headerTexts: SparseArray<String>
    /**
     * Top gap per position, stored only when non-zero, so drawDivider reads 0 for positions absent
     * here.
     */
    private val headerOffsets: SparseIntArray
    /**
     * Positions that draw a divider; a missing key means no divider.
     */
    private val headerFlags: SparseBooleanArray
    private val textBounds: Rect


    init {
        paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        // The fixed Chinese locale makes month and weekday names in the pattern come out in
        // Chinese whatever the device locale.
        dateFormat = SimpleDateFormat(timePattern, Locale.CHINA)
        headerTexts = SparseArray()
        headerOffsets = SparseIntArray()
        headerFlags = SparseBooleanArray()
        textBounds = Rect()
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        val layoutManager = parent.layoutManager
        if (layoutManager is LinearLayoutManager) {
            if (layoutManager.orientation == LinearLayoutManager.VERTICAL) {
                drawVertical(canvas, parent)
            } else {
                drawHorizontal(canvas, parent)
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val layoutManager = parent.layoutManager
        val params = view.layoutParams as RecyclerView.LayoutParams
        if (layoutManager is LinearLayoutManager) {
            computeItemOffsets(position, view, layoutManager, outRect, params)
        }
    }

    /**
     * Precondition: times is indexed like the adapter, so it must hold an entry for every adapter
     * position or the lookup throws.
     */
    private fun computeItemOffsets(currentPosition: Int,
                                   view: View,
                                   layoutManager: LinearLayoutManager,
                                   outRect: Rect,
                                   params: RecyclerView.LayoutParams) {
        val text = times[currentPosition].getHeaderText(dateFormat)
        // Headers are measured by their first two characters, so shorter texts get no map entries
        // and no offsets, and outRect stays as super left it.
        if (text.length < 2) {
            headerTexts.remove(currentPosition)
            headerFlags.delete(currentPosition)
            headerOffsets.delete(currentPosition)
            return
        }

        textBounds.setEmpty()
        paint.textSize = view.context.sp(firstTextSize).toFloat()
        paint.getTextBounds(text, 0, 2, textBounds)

        if (layoutManager.orientation == LinearLayoutManager.VERTICAL) {
            val previousPosition = currentPosition - 1
            val currentItem = times[currentPosition]
            val previousItem = if (previousPosition in times.indices) times[previousPosition] else null
            val nextPosition = currentPosition + 1
            val nextItem = if (nextPosition in times.indices) times[nextPosition] else null
            // Each decision is delegated to the item, which can compare itself with its neighbour;
            // previousItem is null at position 0 and nextItem is null for the last entry.
            val isHeaderVisible = currentItem.isHeaderVisible(dateFormat, previousPosition, previousItem, currentPosition)
            val isDividerVisible = currentItem.isDividerVisible(dateFormat, previousPosition, previousItem, currentPosition)
            val topOffset = currentItem.getTopOffset(view.context, dateFormat, previousPosition, previousItem, currentPosition)
            val bottomOffset = currentItem.getBottomOffset(view.context, dateFormat, currentPosition, nextPosition, nextItem)

            if (isHeaderVisible)
                headerTexts.put(currentPosition, text)
            else
                headerTexts.remove(currentPosition)
            if (isDividerVisible)
                headerFlags.put(currentPosition, isDividerVisible)
            else
                headerFlags.delete(currentPosition)

            if (topOffset != 0) {
                headerOffsets.put(currentPosition, topOffset)
            } else {
                headerOffsets.delete(currentPosition)
            }

            maxWidth = Math.max(textBounds.width(), this.maxWidth)
            // The left inset reserves the gutter: a header width of 48 and a leftMargin of 8 give
            // a 56 px inset, plus the item's own top and bottom gaps.
            outRect.set(maxWidth + params.leftMargin, topOffset, 0, bottomOffset)
        }
    }


    private fun drawHorizontal(canvas: Canvas, view: RecyclerView) {

    }


    /**
     * Iterates only attached children and uses their layout position to look up the maps filled
     * during getItemOffsets.
     */
    private fun drawVertical(canvas: Canvas, view: RecyclerView) {
        val left = view.paddingLeft
        val right = view.width - view.paddingRight

        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            val childPosition = view.getChildLayoutPosition(child)
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (childPosition == RecyclerView.NO_POSITION) {
                continue
            }
            val headerText = headerTexts.get(childPosition, null)
            if (headerText != null) {
                drawHeader(canvas, child, headerText, left + params.leftMargin)
            }
            if (headerFlags.get(childPosition, false))
                drawDivider(canvas, child, params, left, right)
        }
    }

    private fun drawDivider(canvas: Canvas, view: View, params: RecyclerView.LayoutParams, left: Int, right: Int) {
        // Places the divider at the top of the gap reserved above the item: with child top 200,
        // offset 30 and top margin 0, it starts at 170 and is DIVIDER_HEIGHT dp tall.
        val top = view.top - headerOffsets.get(params.viewAdapterPosition) - params.topMargin
        val bottom = top + view.context.dip(DIVIDER_HEIGHT)
        paint.color = dividerColor
        canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
    }

    private fun drawHeader(canvas: Canvas, view: View, text: String, left: Int) {
        paint.color = textColor
        // Exactly two characters draw on one line; longer text is split after its second character
        // into two stacked lines.
        if (text.length > 2) {
            drawSplitHeader(canvas, view, text, left)
        } else {
            drawSingleLineHeader(canvas, view, text, left)
        }
    }

    private fun drawSplitHeader(canvas: Canvas, view: View, text: String, left: Int) {
        // For example, "12Mar" becomes "12" in firstTextSize with "Mar" in secondTextSize below
        // it.
        val text1 = text.substring(0, 2)
        val text2 = text.substring(2)

        textBounds.setEmpty()
        paint.textSize = view.context.sp(firstTextSize).toFloat()
        paint.getTextBounds(text1, 0, text1.length, textBounds)
        // The baseline sits one text height below the child's top, so the glyphs start near the
        // item's top edge.
        val y = view.top.toFloat() + textBounds.height()
        val width1 = textBounds.width()
        canvas.drawText(text1, left.toFloat(), y, paint)

        textBounds.setEmpty()
        paint.textSize = view.context.sp(secondTextSize).toFloat()
        paint.getTextBounds(text2, 0, text2.length, textBounds)

        // The second baseline is placed below the first by the second text's height plus a gap
        // of view.context.dip(4).
        val y2 = y + textBounds.height() + view.context.dip(4)
        // Centres the second line under the first: a first width of 40 and a second width of 30
        // give x2 = left + 5.
        val x2 = left + (width1 - textBounds.width()) / 2
        canvas.drawText(text2, x2.toFloat(), y2, paint)
    }

    private fun drawSingleLineHeader(canvas: Canvas, view: View, text: String, left: Int) {
        textBounds.setEmpty()
        paint.textSize = view.context.sp(firstTextSize).toFloat()
        paint.getTextBounds(text, 0, text.length, textBounds)
        val y = view.top.toFloat() + textBounds.height()
        canvas.drawText(text, left.toFloat(), y, paint)
    }

    companion object {

        /**
         * Divider thickness in dp, converted with dip at draw time.
         */
        private val DIVIDER_HEIGHT = 1f
    }


    /**
     * Implemented by the list elements; every header, divider and spacing decision comes from
     * these callbacks.
     */
    interface TimeItem {
        fun getTopOffset(context: Context, dateFormat: SimpleDateFormat, previousPosition: Int, previousItem: TimeItem?, currentPosition: Int): Int

        fun getBottomOffset(context: Context, dateFormat: SimpleDateFormat, currentPosition: Int, nextPosition: Int, nextItem: TimeItem?): Int

        fun isHeaderVisible(dateFormat: SimpleDateFormat, previousPosition: Int, previousItem: TimeItem?, currentPosition: Int): Boolean

        fun isDividerVisible(dateFormat: SimpleDateFormat, previousPosition: Int, previousItem: TimeItem?, currentPosition: Int): Boolean

        fun getHeaderText(dateFormat: SimpleDateFormat): String
    }
}
