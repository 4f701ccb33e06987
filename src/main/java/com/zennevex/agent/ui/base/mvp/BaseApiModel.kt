package com.zennevex.agent.ui.base.mvp

import com.zennevex.agent.helper.RxHelper
import com.zennevex.agent.retrofit.ApiManager
import com.zennevex.agent.ui.scheduler.SubscriptionHolder
import com.zennevex.agent.ui.scheduler.RxSchedulerProvider
import io.swagger.client.HttpResult
import rx.Observable
import rx.Scheduler

abstract class BaseApiModel(mApi: ApiManager = ApiManager.getInstance()) : Mvp.Model {

    val api: ApiManager

    private val mScheduler: SubscriptionHolder by lazy { RxSchedulerProvider() }

    val observeScheduler: Scheduler
        get() = mScheduler.mainThreadScheduler

    val subscribeScheduler: Scheduler
        get() = mScheduler.ioScheduler

    init {
        api = mApi
    }

    /**
     * Work is subscribed on the io scheduler and results are delivered on the main-thread scheduler.
     * handleResult then turns each HttpResult<T> into a plain T, so callers see only the payload.
     */
    fun <T> applySchedulers(observable: Observable<HttpResult<T>>): Observable<T> {
        return observable
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .compose(RxHelper.handleHttpResult<T>())
    }
}
