/*
 * Registers, for each listed subscriber class, the names, event types and delivery threads of its
 * event handlers. EventBus can then find them in this table instead of scanning each class by
 * reflection. The static block fills one class-keyed map through putSubscriberInfo during class
 * initialization. getSubscriberInfo is the read path the bus calls when an object of a class
 * registers, and a bus consults this table only if the index is added to its builder. Each handler
 * name must still exist on its class with exactly the listed parameter type, because the library
 * looks the method up by name and type at registration.
 */
package com.zennevex.agent;

import com.zennevex.agent.activity.AgentWebActivity;
import com.zennevex.agent.activity.HomeLayoutActivity;
import com.zennevex.agent.activity.HouseDetailActivity;
import com.zennevex.agent.activity.MainActivity;
import com.zennevex.agent.activity.MapSearchActivity;
import com.zennevex.agent.activity.ProfileSettingActivity;
import com.zennevex.agent.activity.RegisterPhoneActivity;
import com.zennevex.agent.activity.SetPhoneActivity;
import com.zennevex.agent.activity.createcommunity.CreateCommunityActivity;
import com.zennevex.agent.activity.houseedit.HousesEditActivity;
import com.zennevex.agent.activity.im.ChatConversationActivity;
import com.zennevex.agent.album.AllAlbumActivity;
import com.zennevex.agent.album.GalleryActivity;
import com.zennevex.agent.event.ActionPayload;
import com.zennevex.agent.event.IndexPayload;
import com.zennevex.agent.event.TagGroupPayload;
import com.zennevex.agent.event.UnitListPayload;
import com.zennevex.agent.event.RangePayload;
import com.zennevex.agent.event.RefreshPayload;
import com.zennevex.agent.event.FlagPayload;
import com.zennevex.agent.event.CountPayload;
import com.zennevex.agent.event.PagePayload;
import com.zennevex.agent.event.CodePayload;
import com.zennevex.agent.event.ExitPayload;
import com.zennevex.agent.event.RetryPayload;
import com.zennevex.agent.event.SequencePayload;
import com.zennevex.agent.event.UnitDetailPayload;
import com.zennevex.agent.event.SyncPayload;
import com.zennevex.agent.event.StringListPayload;
import com.zennevex.agent.event.UnitStatePayload;
import com.zennevex.agent.event.GroupPayload;
import com.zennevex.agent.event.IdPayload;
import com.zennevex.agent.event.TokenPayload;
import com.zennevex.agent.event.ParamsPayload;
import com.zennevex.agent.event.SelectCommEvent;
import com.zennevex.agent.event.DetailPayload;
import com.zennevex.agent.event.ResetPayload;
import com.zennevex.agent.event.DismissPayload;
import com.zennevex.agent.event.LogoutPayload;
import com.zennevex.agent.event.ShowPayload;
import com.zennevex.agent.event.TitleCountPayload;
import com.zennevex.agent.event.HeartbeatPayload;
import com.zennevex.agent.event.UnitPagePayload;
import com.zennevex.agent.event.ResultCodePayload;
import com.zennevex.agent.event.ClosePayload;
import com.zennevex.agent.event.GroupListPayload;
import com.zennevex.agent.event.WechatResultPayload;
import com.zennevex.agent.event.FlagTogglePayload;
import com.zennevex.agent.event.KeywordPayload;
import com.zennevex.agent.event.ResumePayload;
import com.zennevex.agent.event.UnitHolderPayload;
import com.zennevex.agent.event.FollowUpRecordNewPayload;
import com.zennevex.agent.event.HidePayload;
import com.zennevex.agent.event.StopPayload;
import com.zennevex.agent.event.StartPayload;
import com.zennevex.agent.event.PausePayload;
import com.zennevex.agent.event.UpgradePayload;
import com.zennevex.agent.event.TypePayload;
import com.zennevex.agent.event.SavePayload;
import com.zennevex.agent.event.ScorePayload;
import com.zennevex.agent.event.LocationPayload;
import com.zennevex.agent.base.BaseActivity;
import com.zennevex.agent.fragment.FavoriteListFragment;
import com.zennevex.agent.fragment.FollowUpFragment;
import com.zennevex.agent.fragment.HomeFragment;
import com.zennevex.agent.fragment.LoginFragment;
import com.zennevex.agent.fragment.MessageFragment;
import com.zennevex.agent.fragment.MyFavoriteFragment;
import com.zennevex.agent.fragment.StarMarkFragment;
import com.zennevex.agent.fragment.SwitcherFragment;
import com.zennevex.agent.fragment.UnitListFragment;
import com.zennevex.agent.fragment.groupinfo.GroupInfoFragment;
import com.zennevex.agent.widget.DetailSelectionDialog;
import com.zennevex.agent.widget.SelectFloorDialog;
import com.zennevex.agent.widget.dialog.FavoriteUnitDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Implements the library's index contract, a lookup from a subscriber class to its handler
 * metadata, where null means this index has no data for that class.
 */
public class AgentEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class, not by its supertypes. Written only from the static
     * block below and afterwards only read by getSubscriberInfo.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfoByClass = new HashMap<>();

    static {
        // Every entry passes true as the second argument, which marks the subscriber's
        // superclasses to be checked as well. Methods listed without a ThreadMode get the library
        // default, POSTING, so they run synchronously on whatever thread calls post.
        // UnitDetailPayload is also handled by UnitListFragment.syncSingleUnit, so one post
        // reaches both classes when both are registered.
        putSubscriberInfo(new SimpleSubscriberInfo(StarMarkFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUnitStateChangeEvent", UnitDetailPayload.class),
            new SubscriberMethodInfo("onStarMarkChange", HeartbeatPayload.class),
            new SubscriberMethodInfo("onPostUnitEvent", UnitStatePayload.class),
        }));

        // finishPage on SequencePayload is also listed under ChatConversationActivity, so one
        // SequencePayload post calls finishPage on every registered instance of either class.
        putSubscriberInfo(new SimpleSubscriberInfo(BaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("finishPage", SequencePayload.class),
        }));

        // MapMove receives LocationPayload here and in MapSearchActivity. The capitalized string
        // must match the declared method exactly, because the lookup is case-sensitive.
        putSubscriberInfo(new SimpleSubscriberInfo(CreateCommunityActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("MapMove", LocationPayload.class),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(ChatConversationActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("finishPage", SequencePayload.class),
        }));

        // Only onUpdateCommEvent is forced onto the main thread. The other three run on the
        // posting thread, so a post from a background thread reaches them on that thread.
        putSubscriberInfo(new SimpleSubscriberInfo(HouseDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPostUnitEvent", UnitStatePayload.class),
            new SubscriberMethodInfo("onPostDetailDialogToLoginEvent", HidePayload.class),
            new SubscriberMethodInfo("onPostSharePicErroEvent", LogoutPayload.class),
            new SubscriberMethodInfo("onUpdateCommEvent", ClosePayload.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(FollowUpFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("deleteFollowUpNew", FollowUpRecordNewPayload.class),
        }));

        // Two handlers take KeywordPayload, so a single KeywordPayload post calls both
        // onChangePhoneEvent and changePhone on a registered instance. SetPhoneActivity lists the
        // same pair, and RegisterPhoneActivity lists only changePhone.
        putSubscriberInfo(new SimpleSubscriberInfo(ProfileSettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshProfile", ParamsPayload.class),
            new SubscriberMethodInfo("onBindPhoneEvent", DismissPayload.class),
            new SubscriberMethodInfo("onBindWechatEvent", FlagTogglePayload.class),
            new SubscriberMethodInfo("onSetWeNameEvent", ResetPayload.class),
            new SubscriberMethodInfo("onWeChatRespEvent", WechatResultPayload.class),
            new SubscriberMethodInfo("onChangePhoneEvent", KeywordPayload.class),
            new SubscriberMethodInfo("changePhone", KeywordPayload.class),
        }));

        // fetchImages here takes RetryPayload, as in AllAlbumActivity, so one RetryPayload post
        // reaches both classes when both are registered.
        putSubscriberInfo(new SimpleSubscriberInfo(HousesEditActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("fetchImages", RetryPayload.class),
            new SubscriberMethodInfo("onSelectFloor", DetailPayload.class),
        }));

        // loginStatusCHange, with its mixed-case spelling, is the exact name the lookup needs, so
        // renaming the method means changing this string too.
        putSubscriberInfo(new SimpleSubscriberInfo(SwitcherFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("loginStatusCHange", TypePayload.class),
        }));

        // ExitPayload reaches refreshList here, in FavoriteUnitDialog and in MyFavoriteFragment.
        // ActionPayload reaches addUnitToFavorite in those three and in DetailSelectionDialog.
        putSubscriberInfo(new SimpleSubscriberInfo(FavoriteListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshList", ExitPayload.class),
            new SubscriberMethodInfo("deleteFavoriteUnit", ShowPayload.class),
            new SubscriberMethodInfo("addUnitToFavorite", ActionPayload.class),
        }));

        // onWeChatRespEvent runs on the main thread here, while ProfileSettingActivity and
        // LoginFragment receive the same WechatResultPayload on the posting thread.
        putSubscriberInfo(new SimpleSubscriberInfo(AgentWebActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onWeChatRespEvent", WechatResultPayload.class, ThreadMode.MAIN),
        }));

        // onOpenVipWebEvent on SyncPayload is delivered on the main thread here, in
        // GalleryActivity and in HomeLayoutActivity alike.
        putSubscriberInfo(new SimpleSubscriberInfo(AllAlbumActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("fetchImages", RetryPayload.class),
            new SubscriberMethodInfo("onOpenVipWebEvent", SyncPayload.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(SetPhoneActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onChangePhoneEvent", KeywordPayload.class),
            new SubscriberMethodInfo("changePhone", KeywordPayload.class),
        }));

        // Dialog classes are keyed the same way as activities and fragments, and their handlers
        // fire only while a dialog instance is registered with the bus.
        putSubscriberInfo(new SimpleSubscriberInfo(FavoriteUnitDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshList", ExitPayload.class),
            new SubscriberMethodInfo("addUnitToFavorite", ActionPayload.class),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(SelectFloorDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCLickNext", TitleCountPayload.class),
        }));

        // fetchImages here takes StringListPayload, unlike the RetryPayload version in
        // AllAlbumActivity and HousesEditActivity, so a RetryPayload post doesn't reach this class.
        putSubscriberInfo(new SimpleSubscriberInfo(GalleryActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("fetchImages", StringListPayload.class),
            new SubscriberMethodInfo("onOpenVipWebEvent", SyncPayload.class, ThreadMode.MAIN),
        }));

        // The SavePayload, UpgradePayload and PausePayload handlers run on the main thread. The
        // rest, including paging and filtering, run on the posting thread.
        putSubscriberInfo(new SimpleSubscriberInfo(HomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getMoreData", RangePayload.class),
            new SubscriberMethodInfo("notifyRefresh", RefreshPayload.class),
            new SubscriberMethodInfo("getScrollStatus", FlagPayload.class),
            new SubscriberMethodInfo("onDelUnitEvent", UnitHolderPayload.class),
            new SubscriberMethodInfo("onLoginOutEvent", SavePayload.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLoginEvent", UpgradePayload.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHouseStyleChangeEvent", PausePayload.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onPostUnitEvent", UnitStatePayload.class),
            new SubscriberMethodInfo("switchPage", ScorePayload.class),
            new SubscriberMethodInfo("filterUnitList", TagGroupPayload.class),
            new SubscriberMethodInfo("searchUnitList", CodePayload.class),
            new SubscriberMethodInfo("showFilterPop", CountPayload.class),
            new SubscriberMethodInfo("showGuideView", PagePayload.class),
        }));

        // Login and logout arrive on the main thread, as in HomeFragment. Loading, sync, selection
        // and unit-state events run on the posting thread.
        putSubscriberInfo(new SimpleSubscriberInfo(UnitListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("loadMoreDataComplete", UnitListPayload.class),
            new SubscriberMethodInfo("selectCommEvent", SelectCommEvent.class),
            new SubscriberMethodInfo("syncUnitList", UnitPagePayload.class),
            new SubscriberMethodInfo("syncSingleUnit", UnitDetailPayload.class),
            new SubscriberMethodInfo("notifyComplete", IndexPayload.class),
            new SubscriberMethodInfo("onPostUnitEvent", UnitStatePayload.class),
            new SubscriberMethodInfo("onLoginOutEvent", SavePayload.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLoginEvent", UpgradePayload.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(GroupInfoFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("UpdateGroupInfo", GroupListPayload.class),
            new SubscriberMethodInfo("onQuitGroup", GroupPayload.class),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(DetailSelectionDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("addUnitToFavorite", ActionPayload.class),
        }));

        // finishPage here takes StopPayload rather than the SequencePayload used by BaseActivity
        // and ChatConversationActivity, so a post of either type reaches only its own group of
        // handlers.
        putSubscriberInfo(new SimpleSubscriberInfo(RegisterPhoneActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("finishPage", StopPayload.class),
            new SubscriberMethodInfo("changePhone", KeywordPayload.class),
        }));

        // These differently named handlers listen to the same SavePayload and UpgradePayload as
        // the onLoginOutEvent/onLoginEvent pairs elsewhere, and both run on the main thread.
        putSubscriberInfo(new SimpleSubscriberInfo(MessageFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("logoutEvent", SavePayload.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("loginEvent", UpgradePayload.class, ThreadMode.MAIN),
        }));

        // postUnit takes UnitStatePayload, which several other classes handle as onPostUnitEvent.
        // The event type is what links them; the handler name differs per class.
        putSubscriberInfo(new SimpleSubscriberInfo(MyFavoriteFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshList", ExitPayload.class),
            new SubscriberMethodInfo("postUnit", UnitStatePayload.class),
            new SubscriberMethodInfo("addUnitToFavorite", ActionPayload.class),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(HomeLayoutActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onOpenVipWebEvent", SyncPayload.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(MapSearchActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("MapMove", LocationPayload.class),
        }));

        // Both handlers run on the posting thread here, while the UpgradePayload handlers in
        // HomeFragment, UnitListFragment and MessageFragment run on the main thread.
        putSubscriberInfo(new SimpleSubscriberInfo(LoginFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginEvent", UpgradePayload.class),
            new SubscriberMethodInfo("onWeChatRespEvent", WechatResultPayload.class),
        }));

        // Of these ten handlers, onLoginEvent, onPostUnitEvent and onPostDetailDialogToLoginEvent
        // run on the posting thread. The other seven are delivered on the main thread.
        putSubscriberInfo(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginEvent", UpgradePayload.class),
            new SubscriberMethodInfo("onLogoutEvent", SavePayload.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onPostUnitEvent", UnitStatePayload.class),
            new SubscriberMethodInfo("onReadCountNotifyEvent", IdPayload.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onPostDetailDialogToLoginEvent", HidePayload.class),
            new SubscriberMethodInfo("onCreateUnitEvent", ResumePayload.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onHouseStyleChangeEvent", PausePayload.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRefreshActionEvent", TokenPayload.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("switcheTabSelection", ResultCodePayload.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("checkTab", StartPayload.class, ThreadMode.MAIN),
        }));

    }

    /**
     * HashMap.put replaces any earlier value for the same key, so a class listed twice would keep
     * only its later entry. Each class appears once in the block above.
     */
    private static void putSubscriberInfo(SubscriberInfo subscriberInfo) {
        subscriberInfoByClass.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A plain map lookup, so a class not listed above yields null.
        SubscriberInfo subscriberInfo = subscriberInfoByClass.get(subscriberClass);
        // On null the library tries any other index added to the bus, and otherwise finds that
        // class's handlers by reflection.
        if (subscriberInfo != null) {
            return subscriberInfo;
        } else {
            return null;
        }
    }
}
