/*
 * On start, loads the view's unit extended info once and hands the result to the view, keeping the
 * subscription with the base presenter.
 */
package com.zennevex.agent.ui.module.houseprofile

import com.zennevex.agent.ui.base.mvp.BasePresenter
import io.swagger.client.model.UnitExtInfo
import rx.Subscription
import rx.functions.Action1

class HouseProfilePresenter(mView: HouseProfileContract.View2) :
    BasePresenter<HouseProfileContract.Model, HouseProfileContract.View2>(HouseProfileModel(), mView), HouseProfileContract.Presenter {

    override fun onStart() {
        // getHouseId reads mUnit, so this must run after the activity's initViews.
        val subscription:Subscription = model.loadUnitExtInfo(view.getHouseId())
            .subscribe(Action1 {
                val info: UnitExtInfo? = it
                view.hideLoading()
                view.showExtInfo(info)
            }, Action1(this::onError))
        addSubscription(subscription)
    }
}
