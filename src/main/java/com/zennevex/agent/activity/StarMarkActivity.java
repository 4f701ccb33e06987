/*
 * Titled screen with a back button that hosts a single StarMarkFragment in its root container.
 */
package com.zennevex.agent.activity;

import android.os.Bundle;

import com.zennevex.agent.R;
import com.zennevex.agent.base.BaseTitleActivity;
import com.zennevex.agent.fragment.StarMarkFragment;

public class StarMarkActivity extends BaseTitleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_mark);
        // On recreation the fragment manager restores the existing fragment, so it is added only
        // on first creation to avoid a duplicate.
        if (savedInstanceState == null) {
            addFragment(R.id.rl_group_root, new StarMarkFragment());
        }
        setBackButtonVisible(true);
        setTitleText(getString(R.string.star_mark_title));
    }
}
