/*
 * Hosts the client manager screen, adding a TypeClientManagerFragment into the common layout's
 * root container.
 */
package com.zennevex.agent.ui.module.clientmanager;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zennevex.agent.R;
import com.zennevex.agent.base.BaseActivity;

public final class ClientManagerActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);

        // Fragment.instantiate attaches this bundle to the new fragment as its arguments, with
        // params1 set to 0.
        Bundle args = new Bundle();
        args.putInt("params1", 0);
        addFragment(R.id.rl_common_root, Fragment.instantiate(this, TypeClientManagerFragment.class.getName(), args));
    }
}
