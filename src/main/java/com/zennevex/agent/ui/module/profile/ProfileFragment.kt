/*
 * Shows the agent's profile screen as one RecyclerView list fed by a MultiTypeAdapter. A presenter
 * loads the data and calls back into the show* methods, while EventBus handlers react to app-wide
 * events by re-requesting data or patching items. Each callback updates one of five backing lists
 * (user info, local menu items, server tags, groups keyed by id, service help), and then
 * refreshList rebuilds the adapter's items from them in that fixed order. The fragment stays
 * registered on the bus from onCreate until onDestroy, so handlers can run while no view exists.
 */
package com.zennevex.agent.ui.module.profile

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.bumptech.glide.Glide
import com.zennevex.agent.R
import com.zennevex.agent.ViewIds
import com.zennevex.agent.constant.FlagChecks
import com.zennevex.agent.activity.MainActivity
import com.zennevex.agent.activity.SystemSettingActivity
import com.zennevex.agent.event.FlagTogglePayload
import com.zennevex.agent.event.GroupListPayload
import com.zennevex.agent.event.GroupPayload
import com.zennevex.agent.event.HeartbeatPayload
import com.zennevex.agent.event.IdPayload
import com.zennevex.agent.event.NotifyPayload
import com.zennevex.agent.event.Observer
import com.zennevex.agent.event.ParamsPayload
import com.zennevex.agent.event.SavePayload
import com.zennevex.agent.event.SyncPayload
import com.zennevex.agent.event.UpgradePayload
import com.zennevex.agent.manager.EventBusHelper
import com.zennevex.agent.manager.GroupSyncManager
import com.zennevex.agent.manager.SessionManager
import com.zennevex.agent.ui.base.activity.BaseMvpFragment
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter.ItemLayoutProvider
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter
import com.zennevex.agent.ui.base.mvp.Mvp
import com.zennevex.agent.ui.module.profile.model.ClientManagerBinder
import com.zennevex.agent.ui.module.profile.model.ServiceHelpBinder
import com.zennevex.agent.ui.module.profile.model.ServiceHelpItemBinder
import com.zennevex.agent.ui.module.profile.model.label.LabelData
import com.zennevex.agent.ui.module.profile.model.label.MiddleLabelItem
import com.zennevex.agent.ui.module.profile.model.userinfo.ProfileUserInfo
import com.zennevex.agent.ui.module.profile.model.userinfo.ProfileUserInfoItem
import com.zennevex.agent.ui.module.profile.model.title.ProfileTitleItem
import com.zennevex.agent.widget.CircleImageView

import io.swagger.client.model.Agent
import io.swagger.client.model.AgentShowListTags
import io.swagger.client.model.Group
import io.swagger.client.model.GroupFeedsCount
import io.swagger.client.model.VisitorCount

import java.io.File

import com.umeng.analytics.MobclickAgent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProfileFragment : BaseMvpFragment<Mvp.Presenter>(), Observer, ProfileContract.View2 {
    override fun getLayoutId() = R.layout.fragment_profile_m
    override fun createPresenter(): Mvp.Presenter = newPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registration comes before super.onCreate and is only undone in onDestroy, so
        // subscriptions cover the whole fragment lifetime, not just the view's.
        EventBusHelper.register(this)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Every return to the screen repeats the same three presenter requests a NotifyPayload
        // event triggers, so the list is refetched on each resume.
        onDoGetShowTagsEvent(NotifyPayload())
    }

    /**
     * Passes this fragment as the contract view; the handlers below cast presenter back to
     * ProfileContract.Presenter, which holds because createPresenter returns this object.
     */
    fun newPresenter(): ProfileContract.Presenter = ProfilePresenter(this.context, this)

    override fun initView() {
        view.findViewById<RecyclerView>(ViewIds.recyclerView).adapter = mAdapter
        view.findViewById<Button>(ViewIds.btn_setting).setOnClickListener(SettingsClickListener.instance)

    }

    /**
     * Replaces the adapter's whole item list rather than patching it, so every backing list must
     * hold its final state before this runs. Group items come from the map's values in insertion
     * order, which updateGroups sets to the order of agent.groups. Any exception from scrolling
     * back to the top is swallowed.
     */
    private fun refreshList() {
        val list = mAdapter.items
        list.clear()
        list.addAll(mUserInfoItems)
        list.addAll(mLocalTags)
        list.addAll(mServerTags)
        list.addAll(mGroupItems.values)
        list.addAll(mServiceItems)
        mAdapter.notifyDataSetChanged()
        try {
            view?.findViewById<RecyclerView>(ViewIds.recyclerView)?.smoothScrollToPosition(0)
        } catch (e: java.lang.Exception){
        }
    }

    /**
     * Built lazily on first access in initView; mLabelBinder is registered as a kept instance so
     * showAgent can later hand it the current agent.
     */
    private val mAdapter by lazy {
        MultiTypeAdapter.Builder<ItemLayoutProvider>()
                .addBinder(ProfileTitleItem())
                .addBinder(ProfileUserInfoItem())
                .addBinder(mLabelBinder)
                .addBinder(ServiceHelpItemBinder())
                .addBinder(ClientManagerBinder())
                .build()
    }
    private val mLabelBinder by lazy { MiddleLabelItem() }

    /**
     * Keyed by groupId so showGroupFeeds and onQuitGroup can reach an item directly; LinkedHashMap
     * keeps the order the groups were added.
     */
    private val mGroupItems = LinkedHashMap<String, LabelData<*>>() // groupId -> label item
    private val mServiceItems by lazy { arrayListOf(ServiceHelpBinder()) }
    /**
     * Starts with one placeholder entry, so showAgent normally updates index 0 in place and
     * showShowTags always finds an item to attach score tags to.
     */
    private val mUserInfoItems by lazy { arrayListOf(ProfileUserInfo("", null, null, false, null, false)) }
    private val mServerTags by lazy { ArrayList<LabelData<*>>() }
    /**
     * Menu items built here (member, customer, star, visitor), rebuilt wholesale by
     * updateMenuItems; showVisitorCount only edits or inserts the visitor entry.
     */
    private val mLocalTags by lazy { ArrayList<LabelData<String>>() }

    @Subscribe
    fun onLogintEvent(event: UpgradePayload) {
        // Refetching is skipped while the fragment is not attached, since the bus registration
        // outlives that window.
        if (isAdded && !isDetached) {
            onDoGetShowTagsEvent(NotifyPayload())
        }
    }

    /**
     * Also fires after refreshAgent, which posts SavePayload itself. The cast requires the
     * fragment to be hosted by MainActivity.
     */
    @Subscribe
    fun onLogoutEvent(event: SavePayload) {
        (activity as MainActivity).checkPendingActions()
    }

    /**
     * Uses EventBus's default thread mode, so this runs on the posting thread. It writes straight
     * into the avatar and name views rather than the list's ProfileUserInfo item; name is read as
     * a local file path and title as the display name, each applied only when non-empty.
     */
    @Subscribe
    fun onRefreshAvatar(event: ParamsPayload) {
        if (view == null) return
        val name = event.name
        if (!TextUtils.isEmpty(name)) {
            val imagePath = File(name)
            Glide.with(this)
                    .load(imagePath)
                    .asBitmap()
                    .placeholder(R.drawable.ic_placeholder_avatar)
                    .dontAnimate()
                    .into(view.findViewById<CircleImageView>(ViewIds.iv_avatar))
        }
        val title = event.title
        if (!TextUtils.isEmpty(title)) {
            view.findViewById<TextView>(ViewIds.tv_username).setText(title)
        }
    }

    @Subscribe
    fun onBindWeChatEvent(event: FlagTogglePayload) {
        (presenter as ProfileContract.Presenter).getAgent()?.run {
            showAgent(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStarMarkCountChangeEvent(event: HeartbeatPayload) {
        // Finds the star item by its displayed title, since items carry no id; clearing desc drops
        // its count text, e.g. "3个".
        val binder = mAdapter.items.firstOrNull {
            it is LabelData<*> && it.label == getString(R.string.star_mark_title)
        } as? LabelData<*>
        if (binder != null) {
            binder.desc = ""
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Issues the three presenter requests in this order; their results arrive later through the
     * show* callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDoGetShowTagsEvent(event: NotifyPayload) {
        (presenter as ProfileContract.Presenter).onRetry()
        (presenter as ProfileContract.Presenter).onAgentClick()
        (presenter as ProfileContract.Presenter).onRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenVipWebEvent(event: SyncPayload) {
        (presenter as ProfileContract.Presenter).onAgentClick()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQuitGroup(event: GroupPayload) {
        // Removing the map entry is enough because refreshList rebuilds the adapter items from the
        // map.
        mGroupItems.remove(event.group.groupId)
        refreshList()
    }

    override fun showEmpty() {
        (presenter as ProfileContract.Presenter).getAgent()?.run {
            updateMenuItems(this)
        }
        refreshList()
    }

    /**
     * The icon is passed as the drawable id in string form, the same slot server tags fill with
     * their icon strings. A null count shows as "0", and the top divider appears only for verified
     * agents.
     */
    private fun createVisitorItem(isAgentVerified: Boolean, count: String? = "0"): LabelData<String> {
        return LabelData.Builder<String>(
                R.drawable.ic_visitor_analysis.toString(),
                getString(R.string.title_my_visitor_statistics))
                .withDesc("")
                .withDividerTop(isAgentVerified)
                .withAlignEdge(false)
                .withBadge(count ?: "0")
                .build()
    }

    private fun createStarItem(agent: Agent?, isAgentVerified: Boolean, hideClientManager: Boolean): LabelData<String> {
        val count = agent?.favorite?.count ?: 0
        // For a count of 3 the desc is "3个"; zero leaves it blank.
        val desc = if (count == 0) "" else "$count" + "个"
        return LabelData.Builder<String>(
                R.drawable.ic_star_tag.toString(),
                getString(R.string.star_mark_title))
                .withDesc(desc)
                .withDividerTop(isAgentVerified)
                .withAlignEdge(hideClientManager)
                .build()
    }

    private fun createCustomerItem(agent: Agent?, isAgentVerified: Boolean, hideClientManager: Boolean): LabelData<String> {
        val sellCount = agent?.customer?.sellCount ?: 0
        val rentCount = agent?.customer?.rentCount ?: 0
        // With 2 purchase and 1 rental requests the desc reads "2求购 1求租"; when both are zero the
        // fallback label text is shown instead.
        val desc = if (sellCount + rentCount == 0) {
            activity.getString(R.string.label_customer_match)
        } else "${sellCount}求购 ${rentCount}求租"
        return LabelData.Builder<String>(
                R.drawable.ic_customer_manager.toString(),
                getString(R.string.client_manager))
                .withDesc(desc)
                .withDividerTop(isAgentVerified)
                .withAlignEdge(hideClientManager)
                .build()
    }

    /**
     * Carries the member url as item data, empty when the agent has no member info, and draws its
     * label in a fixed color.
     */
    private fun createVipItem(agent: Agent?): LabelData<String> {
        return LabelData.Builder<String>(
                R.drawable.ic_profile_vip.toString(),
                getString(R.string.my_member),
                R.color.color_F95E69)
                .withData(agent?.member?.url ?: "")
                .withDesc(agent?.member?.richTextDesc)
                .withDividerTop(true)
                .withAlignEdge(false)
                .build()
    }

    override fun showVisitorCount(count: VisitorCount) {
        // Reuses the visitor item built by updateMenuItems when present, else creates one; the
        // badge set here is carried into later menu rebuilds through oldStat.
        val statItem = mLocalTags.firstOrNull {
            it.label == getString(R.string.title_my_visitor_statistics)
        } ?: createVisitorItem(
                FlagChecks.isAgentFlagOn((presenter as ProfileContract.Presenter).getAgent()))
        statItem.badge = (count.count ?: 0).toString()
        // A newly created item is inserted relative to the star entry: with the star at index 2 it
        // goes in at index 2 - 1 = 1; with no star it is appended.
        if (mLocalTags.indexOf(statItem) < 0) {
            val starItem = mLocalTags.firstOrNull {
                it.label == getString(R.string.star_mark_title)
            }
            val indexOfStar = mLocalTags.indexOf(starItem)
            if (indexOfStar < 0) {
                mLocalTags.add(statItem)
            } else {
                mLocalTags.add(indexOfStar - 1, statItem)
            }
        }
        refreshList()
        // Stores the unread total and posts IdPayload so other subscribers can update their
        // counters; a null count becomes 0.
        SessionManager.setVisitorUnreadCount(count.count ?: 0)
        EventBusHelper.post(IdPayload())
    }

    override fun showAgent(agent: Agent) {
        // The shared label binder gets the agent before any list rebuild, so rows it binds see
        // current data.
        mLabelBinder.agent = agent

        val userInfo: ProfileUserInfo
        val userName = agent.profile.forVisitor.nickName
        val avatar = agent.profile.forVisitor.headPhoto
        val id = agent.id
        val vip = (agent.member?.type ?: 0) != 0
        // When an item already exists it is updated in place, keeping the tags showShowTags set on
        // it; a blank nickname leaves the old username.
        if (mUserInfoItems.isEmpty()) {
            userInfo = ProfileUserInfo(userName, avatar, id, vip, verified = FlagChecks.isAgentFlagOn(agent))
            mUserInfoItems.add(userInfo)
        } else {
            userInfo = mUserInfoItems[0]
            userInfo.avatarUrl = avatar
            userInfo.vip = vip
            if (!TextUtils.isEmpty(userName)) {
                userInfo.username = userName
            }
            userInfo.avatarFolder = id
            userInfo.verified = FlagChecks.isAgentFlagOn(agent)
        }

        // showEmpty rebuilds the menu items from the presenter's cached agent and redraws;
        // updateMenuItems then rebuilds them from this agent, followed by the groups and a final
        // redraw.
        showEmpty()
        updateMenuItems(agent)
        updateGroups(agent)
        refreshList()
        // The group sync runs only for the first agent delivered to this fragment instance.
        if (!hasLoaded) {
            hasLoaded = true
            GroupSyncManager.getInstance().syncAllGroups()
        }
    }

    private var hasLoaded = false
    /**
     * Posts the raw group list for other subscribers, then rebuilds the group items. The old map
     * is copied first so each group keeps its previous unread badge by groupId; removed groups
     * lose theirs.
     */
    private fun updateGroups(agent: Agent) {
        val groups = agent.groups
        EventBusHelper.post(GroupListPayload(groups))
        val groupCount = groups?.size ?: 0
        // Strips the old group items from the adapter's list right away, since refreshList only
        // runs later.
        mAdapter.items.removeAll(mGroupItems.values)
        val oldGroupItems = LinkedHashMap(mGroupItems)
        mGroupItems.clear()

        groups?.forEachIndexed { index, group ->
            val icon = if (group.groupType == 0) R.drawable.ic_group else R.drawable.ic_shop_group
            // A single group gets both the top divider and edge alignment; with 3 groups, index 0
            // gets the top divider and index 2 the edge alignment.
            val label = LabelData.Builder<Group>(
                    icon.toString(),
                    group.name)
                    .withData(group)
                    .withDesc(null)
                    .withBadge(oldGroupItems[group?.groupId]?.badge)
                    .withDividerTop(if (groupCount == 1) true else index == 0)
                    .withDividerBottom(true)
                    .withAlignEdge(if (groupCount == 1) true else index == groupCount - 1)
                    .build()

            mGroupItems[group.groupId] = label
        }
    }

    /**
     * Rebuilds local menu items in the order member, customer, star, visitor, carrying the visitor
     * badge over through oldStat. The member item is left out for verified agents, and the
     * customer item is added only when hideCustomerNavTag is 1; missing settings count as 0.
     */
    private fun updateMenuItems(agent: Agent) {
        val isAgentVerified = FlagChecks.isAgentFlagOn(agent)
        val oldStat = mLocalTags.firstOrNull {
            it.label == getString(R.string.title_my_visitor_statistics)
        }
        mLocalTags.clear()
        if (!isAgentVerified) {
            mLocalTags.add(createVipItem(agent))
        }
        val hideClientManager = agent.settings?.hideCustomerNavTag ?: 0
        if (hideClientManager == 1) {
            mLocalTags.add(createCustomerItem(agent, false, true))
        }
        mLocalTags.add(createStarItem(agent, false, true))
        mLocalTags.add(createVisitorItem(isAgentVerified, oldStat?.badge))
    }

    /**
     * The tag data is a set of parallel lists indexed by key position: missing icons, urls or
     * states fall back to empty or no red point, while values is read at each index directly, so
     * it must be at least as long as keys.
     */
    override fun showShowTags(agentTags: AgentShowListTags) {
        mServerTags.clear()
        agentTags.tags?.apply {
            keys?.forEachIndexed { index, _ ->
                val icon = icons?.getOrNull(index) ?: ""
                val url = urls?.getOrNull(index) ?: ""
                val name = keys[index]
                val value = values[index]
                // Dividers follow the same single-or-first/last rule as groups; the red point
                // shows only when the state at this index is 1.
                val item = LabelData.Builder<String>(
                        icon,
                        name)
                        .withData(url)
                        .withDesc(value)
                        .withDividerTop(if (keys.size == 1) true else index == 0)
                        .withAlignEdge(if (keys.size == 1) true else index == keys.size - 1)
                        .withRedPoint(states?.getOrNull(index) == 1)
                        .build()
                mServerTags.add(item)
            }
        }

        // Score tags go on the user-info item, which the placeholder keeps present.
        if (mUserInfoItems.isNotEmpty()) {
            mUserInfoItems[0].tags = agentTags.scoreTags
        }

        refreshList()
    }

    override fun refreshAgent() {
        EventBusHelper.post(SavePayload())
    }

    override fun showError() {

    }

    override fun showGroupFeeds(counts: GroupFeedsCount) {
        var totalCount = 0
        // Each count must be non-null, since !! throws otherwise. Counts for group ids missing
        // from mGroupItems still add to the total but set no badge.
        counts.list.forEach {
            totalCount += it.count!!
            val label = mGroupItems[it.groupId]
            label?.badge = it.count.toString()
        }
        refreshList()

        if (totalCount >= 0) {
            // Stores the summed total as unread and posts IdPayload like showVisitorCount; counts
            // of 2 and 5 store 7.
            SessionManager.setGroupsUnreadCount(totalCount)
            EventBusHelper.post(IdPayload())
        }
    }

    override fun onDestroy() {
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * One shared, stateless instance serves the settings button.
     */
    private class SettingsClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // Logs the analytics event before opening settings; FLAG_ACTIVITY_NEW_TASK lets
            // startActivity work even when the view's context is not an Activity.
            MobclickAgent.onEvent(view.context, "more_settings")
            view.context.startActivity(Intent(view.context, SystemSettingActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }

        companion object {
            val instance: View.OnClickListener = SettingsClickListener()
        }
    }
}
