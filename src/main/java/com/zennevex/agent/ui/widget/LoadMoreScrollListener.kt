/*
 * Calls loadMore when a RecyclerView stops scrolling near its end, provided loading is enabled and
 * a downward scroll has been seen. onScrolled records the downward movement. When scrolling
 * becomes idle, onScrollStateChanged checks how close the last visible item is to the end for the
 * layout manager in use.
 */
package com.zennevex.agent.ui.widget

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager

class LoadMoreScrollListener(private var loadMoreEnabled: Boolean = true,
                             private val loadMore: () -> Unit) : RecyclerView.OnScrollListener() {

    fun setLoadMoreEnabled(enabled: Boolean) {
        loadMoreEnabled = enabled
    }

    /**
     * Set by any positive dy; nothing in this class sets it back to false.
     */
    private var scrolled = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy > 0) {
            scrolled = true
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (loadMoreEnabled && scrolled && newState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = recyclerView.layoutManager
            // The false receiver is unused; the if-chain inside the block is the result.
            // GridLayoutManager extends LinearLayoutManager, so the first branch excludes it.
            false.let {
                if (layoutManager is LinearLayoutManager && layoutManager !is GridLayoutManager) {
                    // Linear: true when the last or second-to-last item is visible.
                    layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 2
                } else if (layoutManager is GridLayoutManager) {
                   // Grid: true when the last visible row is within one of the row count. For
                   // example, 20 items in 3 spans with position 17 visible gives 6 - 5 = 1.
                   layoutManager.findLastVisibleItemPosition().let { lastP ->
                       layoutManager.itemCount / layoutManager.spanCount - lastP / layoutManager.spanCount <= 1
                   }
                } else if (layoutManager is StaggeredGridLayoutManager) {
                    val positions = IntArray(layoutManager.spanCount)
                    layoutManager.findLastVisibleItemPositions(positions)
                    // Staggered: true when any span shows the final item.
                    positions.any { it == layoutManager.itemCount - 1 }
                } else {
                    // Any other layout manager never triggers loading.
                    false
                }

            }.let {
                if (it) loadMore.invoke()
            }


        }
    }
}
