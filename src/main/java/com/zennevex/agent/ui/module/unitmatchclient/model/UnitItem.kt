/*
 * Wraps one Unit as an adapter item whose layout key is UnitItem's class hash for every position,
 * matching ShareUnitDelegate.getLayoutId.
 */
package com.zennevex.agent.ui.module.unitmatchclient.model

import com.zennevex.agent.bean.Unit
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter

class UnitItem : MultiTypeAdapter.ItemLayoutProvider {
  val unit:Unit
  constructor(unit:Unit){
    this.unit = unit
  }
  override fun getItemLayout(position: Int): Int {
    return UnitItem::class.java.hashCode()
  }
}
