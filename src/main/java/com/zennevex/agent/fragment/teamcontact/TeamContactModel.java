/*
 * Supplies team contact pages and holds the paging cursor between requests. requestContacts asks
 * the team API for the page after the given cursor and passes the response through
 * RxHelper.handleHttpResult; the presenter reads and writes nextId around each call, with null
 * asking for the first page.
 */
package com.zennevex.agent.fragment.teamcontact;

import android.support.annotation.Nullable;

import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.ui.base.mvp.BaseApiModel;

import io.swagger.client.model.TeamContacts;

import rx.Observable;

class TeamContactModel extends BaseApiModel implements TeamContactContract.Model {

    private String nextId;

    @Override
    public Observable<TeamContacts> requestContacts(@Nullable String contentId) {
        return ApiManager.getInstance().getTeamApi()
                .getTeamContacts(contentId)
                .compose(RxHelper.<TeamContacts>handleHttpResult());
    }

    @Override
    public void setNextId(@Nullable String nextId) {
        this.nextId = nextId;
    }

    @Nullable
    @Override
    public String getNextId() {
        return nextId;
    }
}
