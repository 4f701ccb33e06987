/*
 * Hosts PermissionSettingFragment under a title bar with a back button, using the group-info
 * layout as its container.
 */
package com.zennevex.agent.activity;

import android.os.Bundle;

import com.zennevex.agent.R;
import com.zennevex.agent.base.BaseTitleActivity;
import com.zennevex.agent.fragment.PermissionSettingFragment;

public class PermissionSettingActivity extends BaseTitleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info);
        // On recreation the fragment manager restores the fragment itself, so adding only on a
        // fresh start avoids a second copy.
        if (savedInstanceState == null) {
            addFragment(R.id.rl_group_root, new PermissionSettingFragment());
        }
        setBackButtonVisible(true);
        setTitleText(getString(R.string.permission_title));
    }
}
