/*
 * Reuses the TypeClientManagerFragment screen but swaps in a CustomerListPresenter. That presenter
 * is backed by DataClientAdapter, so its model reports client type 2.
 */
package com.zennevex.agent.ui.module.clientmanager.dataclient;

import com.zennevex.agent.ui.module.clientmanager.ClientManagerContract;
import com.zennevex.agent.ui.module.clientmanager.CustomerListPresenter;
import com.zennevex.agent.ui.module.clientmanager.TypeClientManagerFragment;

public class DataClientManagerFragment extends TypeClientManagerFragment {
    @Override
    public ClientManagerContract.Presenter createPresenter() {
        return createClientPresenter();
    }



    public ClientManagerContract.Presenter createClientPresenter() {
        // getActivity returns null once the fragment is detached, so this must run while the
        // fragment is attached.
        return new CustomerListPresenter(new DataClientAdapter(getActivity()), this);
    }



}
