package com.zennevex.agent.ui.scheduler;

import rx.Subscription;

/**
 * One handle per operation, so load, search and refresh stay separate.
 */
public interface SubscriptionHolder {
    Subscription getLoadSubscription();

    Subscription getSearchSubscription();

    Subscription getRefreshSubscription();

}
