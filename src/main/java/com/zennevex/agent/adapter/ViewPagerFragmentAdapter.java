/*
 * Keeps an append-only list of fragments for a ViewPager: addFragment appends and notifies,
 * getItem returns null past the end, and destroyItem skips the base behavior so pages stay alive.
 */
package com.zennevex.agent.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {

  private ArrayList<Fragment> fragments = new ArrayList<>();

  public ViewPagerFragmentAdapter(FragmentManager fm) {
    super(fm);
  }

  public void addFragment(Fragment fragment) {
    fragments.add(fragment);
    notifyDataSetChanged();
  }

  @Override
  public Fragment getItem(int position) {
    return position < fragments.size() ? fragments.get(position) : null;
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // 不销毁，保留 Fragment
  }

  /**
   * Does not notify the pager, so the new count is seen only on a later notifyDataSetChanged, such
   * as from addFragment.
   */
  public void clearFragments() {
    fragments.clear();
  }

}
