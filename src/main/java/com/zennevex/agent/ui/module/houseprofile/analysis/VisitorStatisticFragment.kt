/*
 * Shows a unit's visitor statistics: each entry of the serialized UnitExtInfo's visitDetail
 * becomes one list row bound by VisitorStatisticItem. A detail link opens the visit URL in
 * AgentWebActivity, but only when a URL exists. The unit info is read lazily from the fragment
 * arguments the first time initView touches it.
 */
package com.zennevex.agent.ui.module.houseprofile.analysis

import android.view.View
import com.caltarix.extension.makeGone
import com.caltarix.extension.show
import com.caltarix.extension.startActivity
import com.zennevex.agent.R
import com.zennevex.agent.activity.AgentWebActivity
import com.zennevex.agent.ui.base.activity.BaseFragment
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.ui.module.houseprofile.analysis.item.VisitorStatisticData
import com.zennevex.agent.ui.module.houseprofile.analysis.item.VisitorStatisticItem
import io.swagger.client.model.UnitExtInfo
import kotlinx.android.synthetic.main.fragment_visitor_analysis.*

class VisitorStatisticFragment : BaseFragment() {
    // Resolved on first access, so the arguments must already hold a UnitExtInfo under the params1
    // key by the time initView runs.
    private val mExtInfo: UnitExtInfo by lazy {
        arguments.getSerializable("params1") as UnitExtInfo
    }
    private val mAdapter: MultiTypeAdapter<VisitorStatisticData> by lazy {
        MultiTypeAdapter.Builder<VisitorStatisticData>().addBinder(VisitorStatisticItem()).build()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_visitor_analysis
    }

    override fun initView() {
        // With no visitDetail the list stays empty; otherwise each entry becomes one row, in the
        // map's iteration order.
        mExtInfo.visitDetail?.apply {
            mAdapter.items.addAll(map { VisitorStatisticData(it.key, it.value) })
        }
        recyclerView.adapter = mAdapter

        val visitUrl = mExtInfo.visitUrl
        if (visitUrl.isNullOrEmpty()){
            tv_check_detail.makeGone()
        }else{
            tv_check_detail.show()
            tv_check_detail.setOnClickListener(View.OnClickListener {

                it.context.startActivity<AgentWebActivity>("key_anmo_web_url" to mExtInfo.visitUrl)
            })
        }
    }
}
