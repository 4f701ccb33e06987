/*
 * When scrolling comes to rest, smooth-scrolls to the first attached child, makes its model the
 * only one reporting isLoading, then redraws the whole adapter. A true Boolean tag on the
 * RecyclerView, set by SelectableTitleBinder before its own scroll, suppresses one such snap and
 * is then reset to false.
 */
package com.zennevex.agent.ui.progress

import android.support.v7.widget.RecyclerView
import android.view.View
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter

class CenterItemScrollListener(dependencyView: RecyclerView, private val adapter: MultiTypeAdapter<out SelectableTitle>?) : RecyclerView.OnScrollListener() {

    private val recyclerView = dependencyView
    private var centeredView: View? = null;

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

    }

    /**
     * The layout manager's position indexes itemsOf directly, so it is bounds-checked before
     * setLoading.
     */
    private fun snapToCenter(view: RecyclerView) {
        val centerView = view.getChildAt(0)
        if (centerView != null) {
            val layoutManager = view.layoutManager
            this.centeredView = centerView
            val position = layoutManager.getPosition(centerView)
            this.recyclerView.smoothScrollToPosition(position)
            adapter?.let {
                it.itemsOf.forEach {
                    it.setLoading(false)
                }
                if (position in 0 until it.itemsOf.size) {
                    it.itemsOf.get(position).setLoading(true)
                }
                it.notifyDataSetChanged()
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                // A true tag marks a scroll started by a title click; skip snapping once.
                val isClick = recyclerView.tag as? Boolean
                if (isClick == true) {
                    recyclerView.tag = false
                }else {
                    snapToCenter(recyclerView)
                }
            }
        }
    }
}
