/*
 * Hosts a single fragment chosen by the "params1" string extra in R.id.rl_common_root. A tag from
 * AppConstants selects the fragment in the if-else chain, and literal names select it in the
 * switch that follows. Arguments move down one slot on the way: the intent's params2 becomes the
 * fragment's params1, and params3 becomes params2. A flag matching neither stage leaves the
 * container empty.
 */
package com.zennevex.agent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.zennevex.agent.R;
import com.zennevex.agent.base.BaseActivity;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.fragment.ContributeFragment;
import com.zennevex.agent.fragment.CreateGroupFragment;
import com.zennevex.agent.fragment.FollowUpFragment;
import com.zennevex.agent.fragment.MemberCustomerFragment;
import com.zennevex.agent.fragment.MemberHouseFragment;
import com.zennevex.agent.fragment.MyCustomerEntranceFragment;
import com.zennevex.agent.fragment.RecommendColumnFragment;
import com.zennevex.agent.fragment.VisitorStatisticsFragment;
import com.zennevex.agent.fragment.WriteClientFollowUpFragment;
import com.zennevex.agent.fragment.WriteFollowUpFragment;
import com.zennevex.agent.fragment.groupmember.manager.GroupMemberManagerFragment;
import com.zennevex.agent.fragment.groupmember.profile.GroupMemberProfileFragment;
import com.zennevex.agent.fragment.teamcontact.TeamContactFragment;
import com.zennevex.agent.ui.module.clientmanager.ClientManagerFragment;

import io.swagger.client.model.Group;

public class CommonActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);

        // Callers must supply this: a null flag passes the equals checks below, but the switch
        // throws NullPointerException on it.
        String flag = getIntent().getStringExtra("params1");

        if (AppConstants.WRITE_FOLLOW_UP_TAG.equals(flag)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("params1", getIntent().getSerializableExtra("params2"));
            bundle.putBoolean("is_group", getIntent().getBooleanExtra("is_group", false));
            // Fragment.instantiate builds the fragment through its no-argument constructor and
            // attaches the bundle as its arguments.
            showFragment(R.id.rl_common_root, Fragment.instantiate(this, WriteFollowUpFragment.class.getName(), bundle));
        } else if (AppConstants.FOLLOW_UP_TAG.equals(flag)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("params1", getIntent().getSerializableExtra("params2"));
            bundle.putBoolean("is_group", getIntent().getBooleanExtra("is_group", false));
            showFragment(R.id.rl_common_root, Fragment.instantiate(this, FollowUpFragment.class.getName(), bundle));
        } else if (AppConstants.CLIENT_WRITE_FOLLOW_UP_TAG.equals(flag)) {
            Bundle bundle = new Bundle();
            bundle.putString("params1", getIntent().getStringExtra("params2"));
            String houseId = getIntent().getStringExtra("params3");
            // The house id is copied only when non-empty, so the fragment sees no params2 key at
            // all when there is none.
            if (!TextUtils.isEmpty(houseId)) {
                bundle.putString("params2", houseId);
            }
            showFragment(R.id.rl_common_root, Fragment.instantiate(this, WriteClientFollowUpFragment.class.getName(), bundle));
        } else if (AppConstants.RECOMMEND_COLUMN_TAG.equals(flag)) {
            // These tags take no extra data, so the fragments are created directly, without
            // arguments.
            showFragment(R.id.rl_common_root, new RecommendColumnFragment());
        } else if (AppConstants.CONTRIBUTE_TAG.equals(flag)) {
            showFragment(R.id.rl_common_root, new ContributeFragment());
        } else if (AppConstants.CREATE_GROUP_TAG.equals(flag)) {
            showFragment(R.id.rl_common_root, new CreateGroupFragment());
        } else if (AppConstants.MEMBER_HOUSE_TAG.equals(flag)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("params1", getIntent().getSerializableExtra("params2"));
            bundle.putSerializable("params2", getIntent().getSerializableExtra("params3"));
            showFragment(R.id.rl_common_root, Fragment.instantiate(this, MemberHouseFragment.class.getName(), bundle));
        } else if (AppConstants.MEMBER_CUSTOMER_TAG.equals(flag)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("params1", getIntent().getSerializableExtra("params2"));
            showFragment(R.id.rl_common_root, Fragment.instantiate(this, MemberCustomerFragment.class.getName(), bundle));
        } else if (AppConstants.VISITOR_STATISTICS_TAG.equals(flag)) {
            showFragment(R.id.rl_common_root, new VisitorStatisticsFragment());
        } else if (AppConstants.MY_CUSTOMER_ENTRANCE_TAG.equals(flag)) {
            showFragment(R.id.rl_common_root, new MyCustomerEntranceFragment());
        } else if (AppConstants.CLIENT_MANAGER_TAG.equals(flag)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("params1", getIntent().getSerializableExtra("params2"));
            showFragment(R.id.rl_common_root, Fragment.instantiate(this, ClientManagerFragment.class.getName(), bundle));
        }

        // Runs after the chain above and matches literal names rather than AppConstants tags;
        // these fragments get their data through their newInstance factories.
        switch (flag){
            case "groupMemberManager" :
                showFragment(R.id.rl_common_root, GroupMemberManagerFragment.newInstance((Group) getIntent().getSerializableExtra("params2")));
                break;
            case "groupMemberProfile": {
                // Casts params2 to Group, so it must hold a Group or be absent; params3 is passed
                // as a plain string.
                showFragment(R.id.rl_common_root, GroupMemberProfileFragment.newInstance((Group) getIntent().getSerializableExtra("params2"), getIntent().getStringExtra("params3")));
            }
                break;
            case "teamContact": {
                showFragment(R.id.rl_common_root, TeamContactFragment.newInstance());
            }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to super, which hands results on to fragments that started activities.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
