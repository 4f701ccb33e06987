/*
 * Pages through a fixed fragment list: getItem returns the entry at the page index, and getCount
 * reports the list size.
 */
package com.zennevex.agent.ui.module.group.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

open class GroupPagerAdapter(protected val mFragments: List<Fragment>, fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    override fun getItem(i: Int): Fragment {
        return mFragments[i]
    }

    override fun getCount(): Int {
        return mFragments.size
    }
}
