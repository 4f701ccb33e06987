/*
 * Binds AreaInfoItem rows into the given RecyclerView through the generic selectable-title binder.
 */
package com.zennevex.agent.ui.dialog.area.item

import android.support.v7.widget.RecyclerView
import com.zennevex.agent.ui.progress.SelectableTitleBinder

class AreaRecyclerAdapter(recyclerView: RecyclerView) : SelectableTitleBinder<AreaInfoItem>(recyclerView)
