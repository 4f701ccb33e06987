/*
 * Makes smooth scrolling to an adapter position finish with the target item aligned to the top of
 * a vertical list. smoothScrollToPosition builds a PositionScroller bound to this manager, sets
 * the target and starts it. The scroller then asks the manager for the direction vector and
 * returns SNAP_TO_START for vertical snapping.
 */
package com.zennevex.agent.ui.widget.layoutmanager

import android.content.Context
import android.graphics.PointF
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSmoothScroller
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet

class MovePositionLayoutManager : LinearLayoutManager {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val linearSmoothScroller = PositionScroller(recyclerView.context, this)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    class PositionScroller(context: Context, private val layoutManager: LinearLayoutManager) : LinearSmoothScroller(context) {

        /**
         * The base scroller uses this vector to know which way to travel while the target view is
         * not yet laid out.
         */
        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            return layoutManager.computeScrollVectorForPosition(targetPosition)
        }

        /**
         * Only vertical snapping is overridden, so horizontal lists keep LinearSmoothScroller's
         * default preference.
         */
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }

}
