/*
 * Supplies tab titles for the client match pager. Each page's title comes from its
 * ClientMatchUnitFragment, and positions outside the fragment list are deferred to
 * GroupPagerAdapter.
 */
package com.zennevex.agent.ui.module.clientmatchunit

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import com.zennevex.agent.ui.module.group.adapter.GroupPagerAdapter

class ClientMatchPagerAdapter(mFragments: ArrayList<Fragment>, fm: FragmentManager):GroupPagerAdapter(mFragments,fm) {

    override fun getPageTitle(position: Int): CharSequence {
        if (position in 0 until mFragments.size){
            return (mFragments[position] as? ClientMatchUnitFragment)?.title?:""
        }
        return super.getPageTitle(position)
    }

}
