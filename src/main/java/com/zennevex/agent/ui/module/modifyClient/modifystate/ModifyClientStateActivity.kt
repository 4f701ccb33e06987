/*
 * Lets the user change a client's state by picking a reason radio button, and for the last reason
 * typing free text, then saving through ModifyStatePresenterImpl. The presenter reads the client
 * id, the state number and the reason text back from this activity through the View2 getters. A
 * CustomerInfo result is handed to Navigator.returnCustomerResult.
 */
package com.zennevex.agent.ui.module.modifyClient.modifystate

import com.zennevex.agent.ui.base.mvp.Mvp
import android.view.View
import android.widget.RadioGroup
import com.caltarix.extension.makeGone
import com.caltarix.extension.show
import com.zennevex.agent.R
import com.zennevex.agent.ui.base.activity.BaseMvpActivity
import com.zennevex.agent.utils.Navigator
import io.swagger.client.model.CustomerInfo
import kotlinx.android.synthetic.main.activity_modify_client_state.*

/**
 * 客户状态修改
 */
class ModifyClientStateActivity : BaseMvpActivity<Mvp.Presenter>(), View.OnClickListener, RadioGroup.OnCheckedChangeListener, ModifyStateContract.View2 {

    private val mCustomer: CustomerInfo by lazy {
        this.intent.getSerializableExtra("params1") as CustomerInfo
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_modify_client_state
    }

    override fun createPresenter(): ModifyStateContract.Presenter {
        return ModifyStatePresenterImpl(this)
    }

    override fun initViews() {
        tv_cancel.setOnClickListener(this)
        tv_save.setOnClickListener(this)
        rg_modify_state_group.setOnCheckedChangeListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_cancel -> finish()
            R.id.tv_save -> (presenter as ModifyStateContract.Presenter).submit()
        }
    }

    companion object {
        /**
         * Order matters here: a reason's state number is its position in this list plus one, so
         * rb_deal_by_other gives 2. A checked id that is not in the list makes indexOf return -1,
         * which gives 0.
         */
        private val reasonRadioIds = listOf(R.id.rb_deal_by_me, R.id.rb_deal_by_other, R.id.rb_client_give_up, R.id.rb_other_reason)
    }

    override fun getClientName(): String = mCustomer.id

    // 0 when nothing is checked, otherwise the 1-based position in reasonRadioIds
    override fun getStateId(): Int {
        val checkedId = rg_modify_state_group.checkedRadioButtonId
        if (checkedId < 0) return 0
        return reasonRadioIds.indexOf(checkedId) + 1
    }

    override fun getStateName(): String = et_modify_reason.text.toString()

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // The free-text reason field is visible only for the other-reason choice. Its text is
        // still read by getStateName even while it is hidden.
        if (checkedId == R.id.rb_other_reason) {
            et_modify_reason.show()
        } else {
            et_modify_reason.makeGone()
        }
    }

    override fun <E> showResult(result: E) {
        // Results that are not CustomerInfo are ignored.
        if (result !is CustomerInfo) return
        Navigator.returnCustomerResult(this, result)
    }
}
