/*
 * Shows a single group as a tabbed pager. Every group gets four content pages. If the group is
 * public and the user is its admin, three more pages are added for buy, rent and client-data
 * management. Each page receives the group id under "params1". A presenter built from this view
 * delivers counts to showCounts, which updates the header and posts GroupDataLoadedEvent so the
 * child pages reload. The activity is registered on the event bus from onCreate to onDestroy,
 * where it handles refresh, page-switch and quit events. The group-info screen can send back an
 * updated Group through onActivityResult.
 */
package com.zennevex.agent.ui.module.group

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.widget.ImageButton
import com.caltarix.extension.makeGone
import com.caltarix.extension.show
import com.zennevex.agent.R
import com.zennevex.agent.event.GroupPayload
import com.zennevex.agent.event.Observer
import com.zennevex.agent.manager.EventBusHelper
import com.zennevex.agent.ui.base.activity.BaseMvpActivity
import com.zennevex.agent.ui.base.mvp.Mvp
import com.zennevex.agent.ui.module.group.adapter.GroupPagerAdapter
import com.zennevex.agent.ui.module.groupactivity.GroupActivityFragment
import com.zennevex.agent.ui.module.groupactivity.event.GroupActivityRefreshEvent
import com.zennevex.agent.ui.module.groupactivity.event.GroupDataLoadedEvent
import com.zennevex.agent.ui.module.groupclient.data.GroupDataClientMangerFragment
import com.zennevex.agent.ui.module.groupclient.forrent.GroupRentClientMangerFragment
import com.zennevex.agent.ui.module.groupclient.forsell.GroupSellClientMangerFragment
import com.zennevex.agent.ui.module.groupother.GroupOtherFragment
import com.zennevex.agent.ui.module.grouprenting.GroupRentingFragment
import com.zennevex.agent.ui.module.groupselling.GroupSellingFragment
import com.zennevex.agent.utils.GroupStatusUtils
import com.zennevex.agent.utils.Navigator
import com.zennevex.agent.utils.PrefsUtils
import com.orhanobut.logger.Logger
import io.swagger.client.model.Group
import kotlinx.android.synthetic.main.activity_group.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.bundleOf
import kotlin.properties.Delegates

class GroupActivity : BaseMvpActivity<Mvp.Presenter>(), Observer, GroupContract.GroupSyncView {
    /**
     * Assigned in onCreate from the intent. Delegates.notNull throws if it is read before that
     * assignment.
     */
    private var group: Group by Delegates.notNull()

    override fun createPresenter(): Mvp.Presenter {
        return createPresenterView()
    }


    /**
     * Returns the GroupContract type, which refreshData and onActivityResult rely on when they
     * cast presenter back to GroupPresenter.
     */
    fun createPresenterView(): GroupContract.GroupPresenter {
        return GroupPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so group is already set if the base setup calls
        // initViews, which reads it. A missing or non-Group extra fails here.
        group = intent.getSerializableExtra("params1") as Group
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
        Logger.d("${GroupActivity::class.java.simpleName}.onCreate-->${System.currentTimeMillis()}")
    }


    override fun getLayoutId() = R.layout.activity_group

    override fun initViews() {
        findViewById<ImageButton>(R.id.ib_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageButton>(R.id.ib_more).setOnClickListener {
            // The result comes back to onActivityResult under the companion requestCode, which is
            // 0.
            Navigator.openGroupInfoForResult(this, group, requestCode)
        }

        // The order of this list sets the pager positions: 0 activity, 1 selling, 2 renting, 3
        // other. For public groups where the user is admin, the management pages follow at 4, 5
        // and 6.
        val fragmentList = ArrayList<Fragment>()
        val groupActivityFragment = Fragment.instantiate(this, GroupActivityFragment::class.java.name, bundleOf("params1" to group.groupId))
        val groupSellingFragment = Fragment.instantiate(this, GroupSellingFragment::class.java.name, bundleOf("params1" to group.groupId))
        val groupRentingFragment = Fragment.instantiate(this, GroupRentingFragment::class.java.name, bundleOf("params1" to group.groupId))
        val groupOtherFragment = Fragment.instantiate(this, GroupOtherFragment::class.java.name, bundleOf("params1" to group.groupId))
        fragmentList.add(groupActivityFragment)
        fragmentList.add(groupSellingFragment)
        fragmentList.add(groupRentingFragment)
        fragmentList.add(groupOtherFragment)


        if (GroupStatusUtils.isPublicGroup(group) && GroupStatusUtils.isGroupAdmin(group)) {
            // These three fragments get their arguments assigned after instantiate instead of
            // passed to it. Either way the bundle holds the same group id.
            val sellFragment = Fragment.instantiate(this, GroupSellClientMangerFragment::class.java.name)
            sellFragment.arguments = bundleOf("params1" to group.groupId)
            val rentFragment = Fragment.instantiate(this, GroupRentClientMangerFragment::class.java.name)
            rentFragment.arguments = bundleOf("params1" to group.groupId)
            val dataFragment = Fragment.instantiate(this, GroupDataClientMangerFragment::class.java.name)
            dataFragment.arguments = bundleOf("params1" to group.groupId)
            fragmentList.add(sellFragment)
            fragmentList.add(rentFragment)
            fragmentList.add(dataFragment)
            tab_layout.addTab(tab_layout.newTab().setText(R.string.purpose_buy))
            tab_layout.addTab(tab_layout.newTab().setText(R.string.purpose_rent))
            tab_layout.addTab(tab_layout.newTab().setText(R.string.data_client))
        }
        view_pager.adapter = GroupPagerAdapter(fragmentList, supportFragmentManager)
        // The limit equals the page count, for example 7 for an admin of a public group, so every
        // page stays alive and none is rebuilt when swiping.
        view_pager.offscreenPageLimit = view_pager.adapter.count
        view_pager.addOnPageChangeListener(PageSelectedListener())
        tab_layout.setupWithViewPager(view_pager)
        tv_groupName.text = group.name
        if (GroupStatusUtils.isPublicGroup(group)) {
            tv_groupType.show()
        } else {
            tv_groupType.makeGone()
        }
        // The activity and client counts show 0 until showCounts supplies real values from the
        // presenter.
        tv_groupInfo.text = getString(R.string.group_info_format, group.memberCount, 0, 0)
    }

    override fun getGroupId(): String = group.groupId


    override fun showCounts(activitiesCount: Long, clientsCount: Long) {
        // Ignores results that arrive after the activity has begun finishing, so no event is
        // posted and the header is not touched.
        if (!isFinishing) {
            Logger.d("通知子fragment开始刷新数据")
            EventBusHelper.post(GroupDataLoadedEvent())
            // Uses the counts passed in but keeps the member count from the current group.
            tv_groupInfo?.text = getString(R.string.group_info_format, group.memberCount, activitiesCount, clientsCount)
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.d("${javaClass.simpleName}.onResume-->${System.currentTimeMillis()}")
    }

    override fun onStart() {
        super.onStart()
        Logger.d("${javaClass.simpleName}.onStart-->${System.currentTimeMillis()}")
    }

    /**
     * Every GroupActivityRefreshEvent makes the presenter reload, and it is delivered on the main
     * thread because it touches the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(event: GroupActivityRefreshEvent) {
        (presenter as GroupContract.GroupPresenter).onRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchPager(event: GroupIndexPayload) {
        // An index above the page count goes to the last page. With 7 pages, index 9 selects
        // position 6.
        if (event.index > view_pager.adapter.count) {
            view_pager.setCurrentItem(view_pager.adapter.count - 1, true)
        } else {
            view_pager.setCurrentItem(event.index, true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQuitGroup(event: GroupPayload) {
        if (!isFinishing) {
            finish()
        }
    }

    override fun onDestroy() {
        // Unregistering first stops bus events from reaching the activity while the presenter is
        // being torn down.
        EventBusHelper.unregister(this)
        presenter.onDestroy()
        super.onDestroy()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == GroupActivity.requestCode) {
                // If the result carries no Group, the current group is kept. Either way the name
                // is redrawn and the presenter is told about the selection.
                group = data?.getSerializableExtra("params1") as? Group ?: group
                tv_groupName.text = group.name
                (presenter as GroupContract.GroupPresenter).onSelectGroup()
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    private inner class PageSelectedListener : ViewPager.SimpleOnPageChangeListener() {
        /**
         * For public groups, the first visit to page 1 or 2 stores "true" under the key. Later
         * visits find a non-null value and write nothing. Private groups never set the key.
         */
        override fun onPageSelected(position: Int) {
            if (GroupStatusUtils.isPublicGroup(group)) {
                when (position) {
                    1 -> {
                        if (PrefsUtils.getString(this@GroupActivity, "KEY_STORE_GROUP_SHOW_ON_PROFILE_LIST", null) == null) {
                            PrefsUtils.putString(this@GroupActivity, "KEY_STORE_GROUP_SHOW_ON_PROFILE_LIST", true.toString())
                        }
                    }
                    2 -> {
                        if (PrefsUtils.getString(this@GroupActivity, "KEY_STORE_GROUP_SHOW_ON_PROFILE_LIST", null) == null) {
                            PrefsUtils.putString(this@GroupActivity, "KEY_STORE_GROUP_SHOW_ON_PROFILE_LIST", true.toString())
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Request code for the group-info screen, opened from ib_more and matched in
         * onActivityResult.
         */
        val requestCode = 0
    }

}
