package com.zennevex.agent.ui.scheduler;

import rx.f_2;

/**
 * One handle per operation, so load, search and refresh stay separate.
 */
public interface SubscriptionHolder {
    f_2 getLoadSubscription();

    f_2 getSearchSubscription();

    f_2 getRefreshSubscription();

}
