package com.zennevex.agent.activity.verifycode

import com.zennevex.agent.ui.base.mvp.BasePresenter

class VerifyCodePresenter(mView: VerifyCodeContract.VerifyCodeView) :
        BasePresenter<VerifyCodeContract.Model, VerifyCodeContract.VerifyCodeView>(VerifyCodeModel(), mView),
        VerifyCodeContract.VerifyCodeNavigator {

    override fun onStart() {
        // Success passes the emitted Unit to showData, and any failure goes to showResult.
        val subscription = model.requestVerifyCode(view.getPhoneNumber(), view.getVerifyCodeType())
                .subscribe({ o -> view.showData(o) }, { e -> view.showResult(e) })
        // Handed to the base presenter rather than dropped.
        addSubscription(subscription)
    }

}
