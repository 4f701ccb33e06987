/*
 * Shared base for presenters. It holds the model and view passed in, exposes the io, main-thread
 * and computation schedulers from a lazily created RxSchedulerProvider, and collects subscriptions
 * so onDestroy can drop them together.
 */
package com.zennevex.agent.ui.base.mvp

import com.zennevex.agent.ui.scheduler.SubscriptionHolder
import com.zennevex.agent.ui.scheduler.RxSchedulerProvider
import rx.Scheduler
import rx.Subscription
import rx.subscriptions.CompositeSubscription

abstract class BasePresenter<M : Mvp.Model, V : Mvp.View2>(mModel: M, mView: V) : Mvp.Presenter {

    val model: M = mModel
    val view: V = mView
    val model2: M get() = model
    val view2: V get() = view

    /**
     * Subscriptions registered through addSubscription stay here until onDestroy clears them.
     */
    private val subscriptions = CompositeSubscription()
    private val mScheduler: SubscriptionHolder by lazy { RxSchedulerProvider() }

    val observeScheduler: Scheduler
        get() = mScheduler.mainThreadScheduler

    val subscribeScheduler: Scheduler
        get() = mScheduler.ioScheduler

    val computationScheduler: Scheduler
        get() = mScheduler.computationScheduler


    /**
     * This clears rather than unsubscribes the composite. Subscriptions added after onDestroy are
     * still accepted and tracked.
     */
    override fun onDestroy() {
        subscriptions.clear()
    }

    /**
     * The loading state ends before the throwable is handed to the view for display.
     */
    fun onError(throwable: Throwable) {
        view.hideLoading()
        view.showResult(throwable)
    }

    open fun addSubscription(subscription: Subscription) {
        subscriptions.add(subscription)
    }
}
