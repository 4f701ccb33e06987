/*
 * Hosts three client-list child fragments (sell, rent, data) in a tabbed ViewPager. It restores
 * the last selected tab from SessionManager and saves it back on every page change. Each page
 * change also stores the page index as ClipboardHelper's source mode, which the create button
 * reads later. Visibility hints are passed on to the child on the current page. When the "params1"
 * argument is true, a back button and a create-client button replace the title.
 */
package com.zennevex.agent.ui.module.clientmanager

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.zennevex.agent.R
import com.zennevex.agent.manager.SessionManager
import com.zennevex.agent.ui.base.activity.BaseFragment
import com.zennevex.agent.ui.module.clientmanager.dataclient.DataClientManagerFragment
import com.zennevex.agent.ui.module.clientmanager.forrent.RentClientManagerFragment
import com.zennevex.agent.ui.module.clientmanager.forsell.SellClientManagerFragment
import com.zennevex.agent.ui.module.group.adapter.GroupPagerAdapter
import com.zennevex.agent.utils.ClipboardHelper
import com.zennevex.agent.utils.Navigator
import kotlinx.android.synthetic.main.fragment_client_manager.*

class ClientManagerFragment : BaseFragment() {

    private var showBackButton: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or a missing key both give false, which keeps the title-only
        // header.
        showBackButton = arguments?.getBoolean("params1", false) ?: false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_client_manager
    }

    override fun initView() {
        val fragmentList = mutableListOf<Fragment>()
        fragmentList.add(instantiate(context, SellClientManagerFragment::class.java.name))
        fragmentList.add(instantiate(context, RentClientManagerFragment::class.java.name))
        fragmentList.add(instantiate(context, DataClientManagerFragment::class.java.name))
        view_pager.adapter =
            GroupPagerAdapter(fragmentList, childFragmentManager)
        // A limit equal to the page count (3) keeps all three children alive, so switching tabs
        // does not rebuild them.
        view_pager.offscreenPageLimit =
            view_pager.adapter!!.count
        tab_layout.setupWithViewPager(
            view_pager
        )


        try {
            val pagePos = SessionManager.getClientPagePos()
            // Page 0 is already the default, so only a nonzero stored position is applied; if
            // reading it throws, the pager stays on page 0.
            if (pagePos != 0) {
                view_pager.currentItem = pagePos
            }
        } catch (e: Exception) {
            //就算取不到就取不到了
        }

        view_pager.addOnPageChangeListener(PageChangeListener())

        if (showBackButton) {
            tv_title.visibility = View.GONE
            iv_back.visibility = View.VISIBLE
            iv_back.setOnClickListener {
                activity!!.finish()
            }
            val layoutParams = tab_layout.layoutParams
            (layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
            rl_main_create.visibility = View.VISIBLE

            tv_main_create_text.text =
                getString(R.string.create_client)
            iv_main_create_icon.setImageResource(R.drawable.ic_create_customer)

            rl_main_create.setOnClickListener {
                var sourceMode = ClipboardHelper.getSourceMode()
                // Only mode 1 passes through unchanged. The data tab stores 2, which becomes 0
                // here, as does the sell tab's 0.
                if (sourceMode != 1) {
                    sourceMode = 0
                }
                Navigator.openAddClientWithParams(activity, "", sourceMode)
            }
        }

    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume so the current child gets a visible hint even if the hint itself
        // did not change.
        setUserVisibleHint(true)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        val viewPager = view_pager

        // view_pager is null when the hint arrives before the view exists; nothing is forwarded
        // then.
        if (viewPager != null) {
            val groupPagerAdapter = viewPager.adapter as? GroupPagerAdapter
            if (groupPagerAdapter != null) {
                groupPagerAdapter.getItem(viewPager.currentItem).setUserVisibleHint(isVisibleToUser)
            }
        }
    }

    class PageChangeListener internal constructor() : ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        /**
         * The position goes to both stores: it is the next restored tab and the next source mode.
         */
        override fun onPageSelected(position: Int) {
            SessionManager.setClientPagePos(position)
            ClipboardHelper.setSourceMode(position)
        }

    }
}
