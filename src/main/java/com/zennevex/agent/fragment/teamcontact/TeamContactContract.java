package com.zennevex.agent.fragment.teamcontact;

import android.support.annotation.Nullable;

import com.zennevex.agent.ui.base.mvp.Mvp;

import io.swagger.client.model.TeamContactInfo;
import io.swagger.client.model.TeamContacts;

import java.util.List;

import rx.Observable;

public interface TeamContactContract extends Mvp {

    interface View2 extends Mvp.View2 {
        void showContacts(boolean refresh, List<TeamContactInfo> additional);
    }

    interface Presenter extends Mvp.Presenter{

        void loadMore();
    }

    /**
     * Holds the paging cursor. getNextId returns the stored next id, setNextId replaces it, and null
     * means the first page.
     */
    interface Model extends Mvp.Model{

        @Nullable
        String getNextId();

        void setNextId(@Nullable String contentId);

        /**
         * contentId is the cursor of the page to fetch; the presenter passes null for the first
         * page.
         */
        Observable<TeamContacts> requestContacts(@Nullable String contentId);
    }
}
