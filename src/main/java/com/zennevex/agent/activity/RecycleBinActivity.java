/*
 * Shows the recycle bin of one group, picked by the "params1" intent extra. It looks that id up in
 * the signed-in agent's group list and closes at once when nothing matches. For a found group it
 * builds a pager whose first tab is a recycle-bin fragment and, for public groups only, a second
 * client-recycler tab; both fragments get the same group in one bundle. The tab strip is then
 * linked to the pager, which opens on the page given by "params2".
 */
package com.zennevex.agent.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.caltarix.supertablayout.SuperTabLayout;
import com.zennevex.agent.R;
import com.zennevex.agent.base.BaseTitleActivity;
import com.zennevex.agent.fragment.RecycleBinFragment;
import com.zennevex.agent.fragment.recycler.GroupClientRecyclerFragment;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.ui.module.group.adapter.GroupPagerAdapter;
import com.zennevex.agent.utils.GroupStatusUtils;

import io.swagger.client.model.Group;

import java.util.ArrayList;
import java.util.List;

/**
 * 回收站
 */

public class RecycleBinActivity extends BaseTitleActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycle_bin);
        SuperTabLayout tabLayout = (SuperTabLayout) findViewById(R.id.stl_indicator);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_resource);
        Bundle bundle = new Bundle();
        String groupId = getIntent().getStringExtra("params1");
        Group group = null;
        List<Group> mGroupList = SessionManager.getAgent().getGroups();
        // A null group list is treated as empty, so the loop is skipped, group stays null and the
        // activity finishes.
        int sizes = (mGroupList != null) ? mGroupList.size() : 0;
        for(int i = 0; i < sizes; i ++){
            Group temp = mGroupList.get(i);
            // The first group whose id equals the extra wins; a missing extra (null) never
            // matches, which also ends in finish().
            if(temp.getGroupId().equals(groupId)){
                group = temp;
                break;
            }
        }

        if(group == null){
            // On this path no adapter, tabs or title are set up, so nothing below runs for an
            // unknown group.
            finish();
        }else {
            List<Fragment> fragmentList = new ArrayList<>();
            // One bundle is shared by both fragments, so each receives the same serialized group
            // under "params1".
            bundle.putSerializable("params1",group);
            fragmentList.add(Fragment.instantiate(this, RecycleBinFragment.class.getName(), bundle));
            tabLayout.addTab(tabLayout.newTab().setText(R.string.resource_house));

            // Tab order is fixed: index 0 is always the recycle bin and index 1 exists only for
            // public groups, so with one page a "params2" of 1 is clamped by ViewPager to page 0.
            if(GroupStatusUtils.isPublicGroup(group)){
                fragmentList.add(Fragment.instantiate(this, GroupClientRecyclerFragment.class.getName(), bundle));
                tabLayout.addTab(tabLayout.newTab().setText(R.string.resource_client));
            }
            viewPager.setAdapter(new GroupPagerAdapter(fragmentList, getSupportFragmentManager()));
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setCurrentItem(getIntent().getIntExtra("params2", 0));
            setBackButtonVisible(true);
            setTitleText(getString(R.string.title_recycle_bin));
        }
    }
}
