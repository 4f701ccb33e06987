/*
 * Each getter returns a shared scheduler from RxJava's Schedulers or AndroidSchedulers, so work
 * runs on RxJava's io or computation pools or on the Android main looper.
 */
package com.zennevex.agent.ui.scheduler

import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Gives the real io, main-thread and computation schedulers.
 */
class RxSchedulerProvider :SubscriptionHolder{
    override fun getIoScheduler(): Scheduler {
        return Schedulers.io()
    }

    override fun getMainThreadScheduler(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    override fun getComputationScheduler(): Scheduler {
        return Schedulers.computation()
    }

}
