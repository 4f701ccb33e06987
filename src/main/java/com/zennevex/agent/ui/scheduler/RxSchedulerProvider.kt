package com.zennevex.agent.ui.scheduler

import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Load work runs on io, search on the main thread, refresh on computation.
 */
class RxSchedulerProvider :SubscriptionHolder{
    override fun getLoadSubscription(): Scheduler {
        return Schedulers.io()
    }

    override fun getSearchSubscription(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    override fun getRefreshSubscription(): Scheduler {
        return Schedulers.computation()
    }

}
