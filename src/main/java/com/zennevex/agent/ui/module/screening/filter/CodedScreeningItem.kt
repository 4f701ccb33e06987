package com.zennevex.agent.ui.module.screening.filter

import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.ui.progress.ProgressView
import com.zennevex.agent.ui.progress.SelectableGroup

/**
 * 带code值的模组
 */
class CodedScreeningItem(
    name: String,
    spanCount: Int,
    val code: String,
    val isChecked: Boolean,
    adapter: MultiTypeAdapter<ProgressView>
) : SelectableGroup<ProgressView>(name, spanCount, adapter)
