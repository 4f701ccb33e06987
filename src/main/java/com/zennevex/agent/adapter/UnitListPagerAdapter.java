/*
 * Serves three pages, each a UnitListFragment created up front with the arguments 0, 1 and 2.
 * getItem returns the pre-built instance for a position.
 */
package com.zennevex.agent.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.zennevex.agent.fragment.UnitListFragment;

import java.util.ArrayList;
import java.util.List;

public class UnitListPagerAdapter extends FragmentStatePagerAdapter {

  private List<UnitListFragment> fragments = new ArrayList<>();

  public UnitListPagerAdapter(FragmentManager fm) {
    super(fm);
    fragments.add(UnitListFragment.newInstance(0));
    fragments.add(UnitListFragment.newInstance(1));
    fragments.add(UnitListFragment.newInstance(2));
  }

  @Override
  public int getCount() {
    return fragments == null ? 0 : fragments.size();
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // The fragment comes from the superclass, which calls getItem only when it holds no fragment
    // for that position. A restored fragment can therefore differ from the one in the list.
    UnitListFragment fragment = (UnitListFragment) super.instantiateItem(container, position);
    return fragment;
  }
}
