/*
 * Defines MVP roles for the agent profile screen. The model loads the agent, the show tags and the
 * group feed counts, each wrapped in HttpResult, plus a visitor count for an agent id, all as
 * Observables. It also offers a get and save pair for show tags, the session, and a loading flag.
 * The view shows each result, an empty state, or an error. The presenter handles refresh, retry
 * and a click on the agent, and exposes the current agent.
 */
package com.zennevex.agent.ui.module.profile;

import com.zennevex.agent.ui.base.mvp.Mvp;

import io.swagger.client.HttpResult;
import io.swagger.client.model.Agent;
import io.swagger.client.model.AgentShowListTags;
import io.swagger.client.model.GroupFeedsCount;
import io.swagger.client.model.GroupReadInfos;
import io.swagger.client.model.Session;
import io.swagger.client.model.VisitorCount;

import rx.Observable;

public interface ProfileContract extends Mvp {

    interface View2 extends Mvp.View2 {
        void showAgent(Agent agent);

        void showShowTags(AgentShowListTags tags);

        void showGroupFeeds(GroupFeedsCount groupFeedsCount);

        void showVisitorCount(VisitorCount visitorCount);


        void showEmpty();

        void refreshAgent();

        void showError();
    }


    interface Model extends Mvp.Model {

        AgentShowListTags getShowTags();

        void saveShowTags(AgentShowListTags tags);


        Observable<HttpResult<AgentShowListTags>> loadShowTags();

        Observable<HttpResult<GroupFeedsCount>> loadGroupFeeds(GroupReadInfos readInfos);

        Observable<VisitorCount> loadVisitorCount(long agentId);

        /**
         * Get Session
         *
         * @return Session instance
         */
        Session getSession();

        /**
         * loading or refreshing
         */
        void setLoading(boolean loading);

        Observable<HttpResult<Agent>> loadAgent();

    }

    interface Presenter extends Mvp.Presenter {
        void onRefresh();

        void onRetry();

        Agent getAgent();

        void onAgentClick();
    }
}
