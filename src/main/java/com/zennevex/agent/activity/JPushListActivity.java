/*
 * Hosts a MessageFragment in the shared common layout, passing it params1 set to 0.
 */
package com.zennevex.agent.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zennevex.agent.R;
import com.zennevex.agent.base.BaseActivity;
import com.zennevex.agent.fragment.MessageFragment;

public class JPushListActivity extends BaseActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_common);

    Bundle args = new Bundle();
    args.putInt("params1", 0);
    // Fragment.instantiate creates the fragment through its no-argument constructor and attaches
    // args, which are then available to the fragment when it is recreated.
    showFragment(R.id.rl_common_root, Fragment.instantiate(this, MessageFragment.class.getName(), args));
  }
}
