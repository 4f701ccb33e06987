/*
 * Pages between a login fragment at position 0 and a profile fragment at position 1, kept in a
 * list whose size is the page count. initFragments fills both pages; until it is called the count
 * is 0.
 */
package com.zennevex.agent.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.zennevex.agent.fragment.LoginFragment;
import com.zennevex.agent.ui.module.profile.ProfileFragment;

import java.util.ArrayList;

public class ProfileFragmentPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments = new ArrayList<>();


    public ProfileFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Each call replaces both pages with new instances.
     */
    public void initFragments() {
        fragments.clear();
        fragments.add(new LoginFragment());
        fragments.add(new ProfileFragment());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are kept alive; nothing is removed here.
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the end of the list rebuilds it: 0 gives a list holding only the login
        // page, and 1 gives both pages. Any other out-of-range position returns null.
        Fragment result = null;

        if (position < fragments.size()) {
            result = fragments.get(position);
        } else {
            if (position == 0) {
                fragments.clear();
                fragments.add(new LoginFragment());
                result = fragments.get(position);

            } else if (position == 1) {
                fragments.clear();
                fragments.add(new LoginFragment());
                fragments.add(new ProfileFragment());
                result = fragments.get(position);
            }

        }

        return result;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
