/*
 * Supplies the adapter binder for UnitItem rows. Each row view comes from a ShareUnitHolder with
 * its panels hidden, and is not inflated from a layout resource. The holder is stored in the
 * view's tag so that bind can reach the right holder for a recycled view.
 */
package com.zennevex.agent.ui.module.unitmatchclient.model

import android.view.ViewGroup
import com.zennevex.agent.holder.ShareUnitHolder
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import kotlin.properties.Delegates

class ShareUnitDelegate : MultiTypeAdapter.ViewBinder<UnitItem>() {
  /**
   * Holds the most recently created holder only. Delegates.notNull throws if this is read before
   * createViewHolder assigns it.
   */
  private var shareHolder: ShareUnitHolder by Delegates.notNull()
  override fun getLayoutId(): Int {
    // Returns the same class hash that UnitItem.getItemLayout returns for every position, so both
    // sides use one key.
    return UnitItem::class.java.hashCode()
  }

  override fun createViewHolder(parent: ViewGroup): MultiTypeAdapter.ItemViewHolder {
    shareHolder = ShareUnitHolder()
    shareHolder.setHidePanels(true)
    // bind reads the holder back from this tag and not from shareHolder, because shareHolder is
    // overwritten each time a new row is created.
    shareHolder.view.tag = shareHolder
    return MultiTypeAdapter.ItemViewHolder(shareHolder.view)
  }

  override fun bind(recyclerAdapter: MultiTypeAdapter<UnitItem>, holder: MultiTypeAdapter.ItemViewHolder, data: UnitItem) {
     (holder.itemView.tag as ShareUnitHolder).setData(data.unit)
  }
}
