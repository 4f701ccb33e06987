/*
 * Shows a group's details by hosting GroupInfoFragment, built from the Group passed as the
 * "params1" extra, under a title bar with a back button.
 */
package com.zennevex.agent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zennevex.agent.R;
import com.zennevex.agent.base.BaseTitleActivity;
import com.zennevex.agent.fragment.groupinfo.GroupInfoFragment;

import io.swagger.client.model.Group;

public class GroupInfoActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info);
        Group group = (Group) getIntent().getSerializableExtra("params1");
        // On recreation the fragment manager restores the fragment itself, so it is added only on
        // first creation to avoid a second copy.
        if (savedInstanceState == null) {
            replaceFragment(R.id.rl_group_root, GroupInfoFragment.newInstance(group));
        }
        setBackButtonVisible(true);
        setTitleText(getString(R.string.group_info_title));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the fragment in the container first, then the base class handles them.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.rl_group_root);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);

    }
}
