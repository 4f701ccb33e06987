/*
 * Hosts a single SelectCommFragment in the common layout and copies the three launch extras into
 * its arguments under the same keys.
 */
package com.zennevex.agent.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zennevex.agent.R;
import com.zennevex.agent.base.BaseActivity;
import com.zennevex.agent.fragment.SelectCommFragment;

/**
 * 选择小区
 */

public class SelectCommActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing int extras default to 0, and a missing "params3" is passed on as null.
        int cityCode = getIntent().getIntExtra("params1",0);
        int type = getIntent().getIntExtra("params2",0);
        String key = getIntent().getStringExtra("params3");
        Bundle bundle = new Bundle();
        bundle.putInt("params1",cityCode);
        bundle.putInt("params2",type);
        bundle.putString("params3",key);
        setContentView(R.layout.activity_common);
        // Added after setContentView, since the rl_common_root container must already exist in the
        // layout.
        addFragment(R.id.rl_common_root, Fragment.instantiate(this, SelectCommFragment.class.getName(),bundle));
    }
}
