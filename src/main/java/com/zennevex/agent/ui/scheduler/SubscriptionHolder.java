package com.zennevex.agent.ui.scheduler;

import rx.Scheduler;

/**
 * Supplies the io, main-thread and computation schedulers.
 */
public interface SubscriptionHolder {
    Scheduler getIoScheduler();

    Scheduler getMainThreadScheduler();

    Scheduler getComputationScheduler();

}
