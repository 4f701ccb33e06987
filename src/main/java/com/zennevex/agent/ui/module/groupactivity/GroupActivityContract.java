/*
 * MVP contract for a group's activity feed. The model fetches feeds for a group and date and also
 * reads and saves cached feeds under the same group and date. The presenter handles feed requests
 * with a load flag. The view supplies the group id and a last id for refreshes, and shows
 * decorated feed items with an init flag.
 */
package com.zennevex.agent.ui.module.groupactivity;

import com.zennevex.agent.ui.base.mvp.Mvp;
import com.zennevex.agent.ui.module.groupactivity.model.GroupFeedDecorator;

import io.swagger.client.HttpResult;
import io.swagger.client.model.GroupFeeds;

import java.util.List;

import rx.Observable;

public interface GroupActivityContract extends Mvp {

    interface GroupActivityModel extends Model {

        Observable<HttpResult<GroupFeeds>> loadFeeds(String groupId, String date);

        GroupFeeds getCachedFeeds(String groupId, String date);

        void saveFeeds(String groupId, String date, GroupFeeds feeds);
    }

    interface GroupActivityPresenter extends Presenter {

        void onFeedsRequested(boolean load);

    }

    interface GroupActivityView extends View2 {

        String getLastId(boolean refresh);

        String getGroupId();

        void showFeeds(boolean init, List<? extends GroupFeedDecorator> feeds);
    }

}
