package com.zennevex.agent.ui.scheduler;

import rx.Scheduler;

/**
 * One scheduler per operation, so load, search and refresh stay separate.
 */
public interface SubscriptionHolder {
    Scheduler getLoadSubscription();

    Scheduler getSearchSubscription();

    Scheduler getRefreshSubscription();

}
