/*
 * Hosts one of three favorite screens in a shared container, chosen by the "params1" string extra.
 * The create and my-favorite screens receive the "params2" serializable extra as their "params1"
 * argument; the list screen takes no arguments. A missing or unknown tag leaves the container
 * empty.
 */
package com.zennevex.agent.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zennevex.agent.R;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.base.BaseActivity;
import com.zennevex.agent.fragment.CreateFavoriteFragment;
import com.zennevex.agent.fragment.FavoriteListFragment;
import com.zennevex.agent.fragment.MyFavoriteFragment;

public class FavoriteActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        String params1 = getIntent().getStringExtra("params1");

        // equals is called on the constant, so a null extra falls through every branch without an
        // exception.
        if (AppConstants.CREATE_FAVORITE_TAG.equals(params1)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("params1", getIntent().getSerializableExtra("params2"));
            replaceFragment(R.id.rl_common_root, Fragment.instantiate(this, CreateFavoriteFragment.class.getName(), bundle));
        } else if (AppConstants.FAVORITE_LIST_TAG.equals(params1)) {
            replaceFragment(R.id.rl_common_root, new FavoriteListFragment());
        } else if (AppConstants.MY_FAVORITE_TAG.equals(params1)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("params1", getIntent().getSerializableExtra("params2"));
            replaceFragment(R.id.rl_common_root, Fragment.instantiate(this, MyFavoriteFragment.class.getName(), bundle));
        }
    }
}
