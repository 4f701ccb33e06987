/*
 * Loads team contact pages for the view, using the model's nextId as the cursor. onStart clears
 * the cursor and fetches the first page, which replaces the list; loadMore fetches the page after
 * the cursor and appends it. Each response moves the cursor to the server's next id before the
 * rows reach the view.
 */
package com.zennevex.agent.fragment.teamcontact;

import com.zennevex.agent.util.StringUtils;
import com.zennevex.agent.helper.ProgressSubscriber;
import com.zennevex.agent.ui.base.mvp.BasePresenter;

import io.swagger.client.model.TeamContactInfo;
import io.swagger.client.model.TeamContacts;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class TeamContactPresenter extends BasePresenter<TeamContactContract.Model, TeamContactContract.View2> implements TeamContactContract.Presenter {

    public TeamContactPresenter(TeamContactContract.View2 view) {
        super(new TeamContactModel(), view);
    }

    @Override
    public void onStart() {
        loadContacts(true);
    }

    @Override
    public void loadMore() {
        loadContacts(false);
    }

    private void loadContacts(final boolean refresh) {
        // Clearing first makes the request below pass null, so a refresh always asks for the first
        // page.
        if (refresh) getModel2().setNextId(null);
        else if (StringUtils.isEmptyOrZero(getModel2().getNextId())) {
            getView2().showContacts(refresh, new ArrayList<TeamContactInfo>());
            return;
        }

        getView2().showLoading(0);
        addSubscription(getModel2().requestContacts(getModel2().getNextId())
                .map(new Func1<TeamContacts, List<TeamContactInfo>>() {
                    @Override
                    public List<TeamContactInfo> call(TeamContacts teamContacts) {
                        // A null response or a null list yields an empty page; the cursor is only
                        // updated when a response arrives.
                        List<TeamContactInfo> result = new ArrayList<>();
                        if (teamContacts != null) {
                            // Setting the cursor here, before onBind runs, means a loadMore made
                            // after this page is shown requests the page that follows.
                            getModel2().setNextId(teamContacts.getNextid());
                            List<TeamContactInfo> contacts = teamContacts.getList();
                            if (contacts != null) {
                                result.addAll(contacts);
                            }
                        }
                        return result;
                    }
                }).subscribe(new ProgressSubscriber<List<TeamContactInfo>>() {
                    @Override
                    protected void onBind(List<TeamContactInfo> result) {
                        // refresh is the flag of the call that started this request, so a first
                        // page replaces the list and a later page is appended.
                        getView2().showContacts(refresh, result);
                        getView2().hideLoading();
                    }

                    @Override
                    protected void onFailure(String errMsg) {
                        // On failure the cursor is left as it was, so the next loadMore requests
                        // the same page again.
                        // The view receives an empty page, which keeps the shown list and still
                        // runs its delayed indicator reset.
                        getView2().showContacts(false, new ArrayList<TeamContactInfo>());
                        getView2().hideLoading();
                        getView2().showResult(errMsg);
                    }
                }));
    }
}
