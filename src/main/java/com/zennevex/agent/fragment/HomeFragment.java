/*
 * HomeFragment hosts the home screen: a title bar over a pager of unit lists. It relays between
 * HomePresenter, UnitManager and the EventBus. onCreate registers the fragment with the EventBus
 * and UnitManager. onViewCreated creates the presenter, sets up the pager and posts the first
 * load. The presenter's results go back out as UnitPagePayload events. UnitManager progress
 * callbacks become UnitDetailPayload events. Filter and search events are debounced into a single
 * presenter reload. onDestroy undoes every registration made in onCreate.
 */
package com.zennevex.agent.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennevex.agent.R;
import com.zennevex.agent.adapter.UnitListPagerAdapter;
import com.zennevex.agent.base.BaseFragment;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.callback.UnitCallback;
import com.zennevex.agent.callback.UploadStatusCallback;
import com.zennevex.agent.callback2.UnitListView;
import com.zennevex.agent.event.CodePayload;
import com.zennevex.agent.event.CountPayload;
import com.zennevex.agent.event.FlagPayload;
import com.zennevex.agent.event.HeartbeatPayload;
import com.zennevex.agent.event.IndexPayload;
import com.zennevex.agent.event.Observer;
import com.zennevex.agent.event.PagePayload;
import com.zennevex.agent.event.PausePayload;
import com.zennevex.agent.event.RangePayload;
import com.zennevex.agent.event.RefreshPayload;
import com.zennevex.agent.event.SavePayload;
import com.zennevex.agent.event.ScorePayload;
import com.zennevex.agent.event.TagGroupPayload;
import com.zennevex.agent.event.UnitDetailPayload;
import com.zennevex.agent.event.UnitHolderPayload;
import com.zennevex.agent.event.UnitListPayload;
import com.zennevex.agent.event.UnitPagePayload;
import com.zennevex.agent.event.UnitStatePayload;
import com.zennevex.agent.event.UpgradePayload;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.manager.UnitManager;
import com.zennevex.agent.presenter.HomePresenter;
import com.zennevex.agent.utils.ClipboardHelper;
import com.zennevex.agent.utils.KeyboardHeightWatcher;
import com.zennevex.agent.utils.PopupUtils;
import com.zennevex.agent.widget.HomeTitleBar;
import com.zennevex.agent.widget.NoScrollViewPager;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class HomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener, Observer, UnitCallback, UploadStatusCallback, UnitListView, KeyboardHeightWatcher.KeyboardListener {

    @Bind(R.id.htb_home_fragment_titlebar)
    protected HomeTitleBar mHtbTitleView;
    @Bind(R.id.hvp_home_fragment_page)
    protected NoScrollViewPager mHvpPageView;

    private ProgressDialog progressDialog;
    private HomePresenter presenter;
    /**
     * Overwritten by every newInstance call, so it refers to the most recently created fragment
     * until that fragment is destroyed.
     */
    private static HomeFragment instance;
    /**
     * Created lazily by getRefreshRunnable and then reused, so removeCallbacks always targets the
     * same instance that postDelayed queued. It stays null until the first filter or search
     * request.
     */
    private Runnable refreshRunnable;
    /**
     * The type or code from the latest filter or search request. The debounced runnable reads it
     * only when it fires, so the last value written wins.
     */
    private int pendingPosition;
    /**
     * Set from FlagPayload events. While it is false, onStatus drops upload progress instead of
     * posting it.
     */
    private boolean scrollEnabled = true;
    /**
     * new Handler() binds to the looper of the thread that constructs the fragment. The debounced
     * reloads run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Replaced on every onCreateView, so it always watches the current root view.
     */
    private KeyboardHeightWatcher keyboardWatcher;

    public static HomeFragment newInstance() {
        instance = new HomeFragment();
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here rather than with the view keeps the fragment subscribed for its whole
        // life. onDestroy is the matching unregister.
        registerManagers();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, rootView);
        // Detaches this fragment from the previous view's watcher before creating a new one.
        // Without this, a recreated view would leave the old watcher still calling back.
        if (null != keyboardWatcher) {
            keyboardWatcher.removeListener(this);
        }
        keyboardWatcher = new KeyboardHeightWatcher(rootView);
        keyboardWatcher.addListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before setupViewPager, because setCurrentItem there can fire
        // onPageSelected, which calls presenter.saveHomePage.
        initPresenter();
        initHooks();
        setupViewPager();
        schedulePresenterLoad();
    }

    private void registerManagers() {
        EventBusHelper.register(this);
        UnitManager.getInstance().addProgressListener(this);
        UnitManager.getInstance().addObserver(this);
    }

    private void initPresenter() {
        presenter = new HomePresenter();
        presenter.setView(this);
        // Number of units the presenter requests per page.
        presenter.setPageSize(20);
    }

    private void initHooks() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupViewPager() {
        mHvpPageView.setOnPageChangeListener(this);
        // Keeps up to two pages on each side of the current one alive instead of recreating them
        // on swipe.
        mHvpPageView.setOffscreenPageLimit(2);
        UnitListPagerAdapter adapter = new UnitListPagerAdapter(getChildFragmentManager());
        mHvpPageView.setAdapter(adapter);
        mHvpPageView.setNoScroll(false);
        mHtbTitleView.setViewPager(mHvpPageView);
        // Restores the page saved by onPageSelected. Position 0 is the default, so it is skipped.
        // Any exception here is swallowed and leaves the pager on its first page.
        try {
            int pos = SessionManager.getHomePagePos();
            if (pos != 0) {
                mHvpPageView.setCurrentItem(pos);
            }
        } catch (Exception e) {
        }
    }

    private void schedulePresenterLoad() {
        // The load runs later on the UI thread, after the current setup finishes. If showUnitTab
        // throws, loadData(true) is still attempted. If loadData itself throws, it is called once
        // more in the catch.
        mHvpPageView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    HomeFragment.this.presenter.showUnitTab();
                    HomeFragment.this.presenter.loadData(true);
                } catch (Exception e) {
                    HomeFragment.this.presenter.loadData(true);
                }
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // SessionManager's copy is what setupViewPager reads when the view is next created.
        presenter.saveHomePage(position);
        SessionManager.setHomePagePos(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void postIndexAction() {
        EventBusHelper.post(new IndexPayload(1));
    }

    @Override
    public void showSaleUnits(List<Unit> list, boolean sampleMode, int unitCount) {
        // Each show*Units callback forwards the presenter's list as a UnitPagePayload with its own
        // unit type.
        postUnitList(list,sampleMode,unitCount,0);
    }

    @Override
    public void showEmptyGuide() {
    }

    @Override
    public void hideEmptyGuide() {
    }

    @Override
    public void showRentUnits(List<Unit> list, boolean sampleMode, int unitCount) {
        postUnitList(list,sampleMode,unitCount,1);
    }

    @Override
    public void showOfflineUnits(List<Unit> list, boolean sampleMode, int unitCount) {
        postUnitList(list,sampleMode,unitCount,2);
    }

    /**
     * type is 0 = sale, 1 = rent, 2 = offline, as in UnitListFragment's unitType.
     */
    private void postUnitList(List<Unit> list, boolean sampleMode, int unitCount, int type) {
        UnitPagePayload payload = new UnitPagePayload();
        payload.units = list;
        payload.sampleMode = sampleMode;
        payload.unitCount = unitCount;
        payload.unitType = type;
        EventBusHelper.post(payload);
    }

    @Override
    public void showSyncProgress() {
        // Only one dialog exists at a time: repeated calls while it is showing do nothing. The
        // dialog is indeterminate, hence the true argument.
        if (progressDialog == null) progressDialog = ProgressDialog.show(getActivity(), "", "数据同步中...", true);
    }

    @Override
    public void hideSyncProgress() {
        if (progressDialog != null) progressDialog.dismiss();
        // Clearing the reference lets the next showSyncProgress create a fresh dialog.
        progressDialog = null;
    }

    @Subscribe
    public void getMoreData(final RangePayload range) {
        // Emits one dummy value and handles it on the main thread. The presenter query and the
        // resulting post therefore run there, whatever thread delivered the RangePayload. The
        // reply carries the units from range.offset for range.unitType.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(rx.Subscriber<? super String> subscriber) {
                subscriber.onNext("");
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String result) {
                        // The unit type is also passed as the third argument.
                        EventBusHelper.post(new UnitListPayload(presenter.getUnitList(range.offset, range.unitType), presenter.getLastCount(), range.unitType));
                    }
                });
    }

    @Subscribe
    public void notifyRefresh(RefreshPayload payload) {
        // Passes false to loadData, whereas login, logout and the first load pass true.
        // onPostUnitEvent calls this method with a null payload, which is safe because the payload
        // is never read.
        presenter.loadData(false);
        // Starts an automatic upload only for a logged-in user with no sync already running, so
        // uploads do not overlap.
        if (SessionManager.isLoggedIn() && !UnitManager.getInstance().hasSyncingTasks()) {
            UnitManager.getInstance().uploadUnitsAutomatically();
        }
    }


    @Subscribe
    public void getScrollStatus(FlagPayload payload) {
        this.scrollEnabled = payload.enabled;
    }

    @Override
    public void onStatus(final String unitId, long offset, long fileSize, final int what, String newMessage) {
        if (scrollEnabled) {
            // The first UnitDetailPayload argument tells receivers which UnitManager event this
            // is: 1 for status here, 2 saved, 3 uploaded, 4 error, 5 deletion.
            EventBusHelper.post(new UnitDetailPayload(1, unitId, what, newMessage));
        }
    }

    @Override
    public void onUnitSaved(Unit unit, boolean syncFlag) {
        UnitDetailPayload payload = new UnitDetailPayload(2, unit);
        // checked carries the save callback's syncFlag to the receivers.
        payload.checked = syncFlag;
        EventBusHelper.post(payload);
    }

    @Override
    public void onUnitUploaded(Unit unit, boolean isValid) {
        EventBusHelper.post(new UnitDetailPayload(3, unit, isValid));
    }

    @Override
    public void onError2(String unitId, int errCode, String errMessage, boolean isValid) {
        EventBusHelper.post(new UnitDetailPayload(4, unitId, errCode, errMessage, isValid));
    }

    @Subscribe
    public void onDelUnitEvent(UnitHolderPayload event) {
        Unit unit = event.getUnit();
        // The unit is deleted before the payload is built. The payload then carries the
        // presenter's empty-list flag and its sale, rent and offline counts.
        UnitManager.getInstance().deleteUnit(unit.get_id());
        EventBusHelper.post(new UnitDetailPayload(5, unit, presenter.emptyUnitList(), presenter.getSaleCount(), presenter.getRentCount(), presenter.getOfflineCount()));
        EventBusHelper.post(new HeartbeatPayload());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(SavePayload event) {
        // MAIN thread mode runs this handler on the UI thread. Unlike onLoginEvent, it does not
        // post the status IndexPayload.
        Logger.d("UnitListFragment onLoginOutEvent login:" + SessionManager.isLoggedIn());
        EventBusHelper.post(new PagePayload(ClipboardHelper.getClipMode()));
        presenter.loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(UpgradePayload event) {
        Logger.d("UnitListFragment --onLoginEvent login:" + SessionManager.isLoggedIn());
        EventBusHelper.post(new PagePayload(ClipboardHelper.getClipMode()));
        presenter.loadData(true);
        postStatusAction();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHouseStyleChangeEvent(PausePayload event) {
        postStatusAction();
    }

    @Subscribe
    public void onPostUnitEvent(UnitStatePayload event) {
        // Only a disabled state triggers a reload. A logged-in user gets an async load; otherwise
        // the refresh path runs.
        if (!event.enabled) {
            if (SessionManager.isLoggedIn()) {
                presenter.loadUnitsAsync();
            } else {
                notifyRefresh(null);
            }
        }
    }

    @Subscribe
    public void switchPage(ScorePayload event) {
        // Treats event.score as a page index. The page changes only when it differs from the
        // current one and the user is logged in.
        if (mHvpPageView.getCurrentItem() != event.score && SessionManager.isLoggedIn()) {
            mHvpPageView.setCurrentItem(event.score);
        }
    }

    @Subscribe
    public void filterUnitList(TagGroupPayload event) {
        if (SessionManager.isLoggedIn()) {
            // Filter and search share one debounce, so a later search cancels a pending filter and
            // the reverse also holds.
            scheduleFilterSearch(event.type);
        }
    }


    @Subscribe
    public void searchUnitList(CodePayload event) {
        if (SessionManager.isLoggedIn()) {
            scheduleFilterSearch(event.code);
        }
    }

    /**
     * showTitleLoading runs on every request, but the reload uses only the last type. Example:
     * requests at 0, 500 and 900 ms give a single reload at 1700 ms.
     */
    private void scheduleFilterSearch(int type) {
        presenter.showTitleLoading();
        pendingPosition = type;
        // Debounce: only the last request within 800 ms triggers a reload
        handler.removeCallbacks(getRefreshRunnable());
        // removeCallbacks only matches the same Runnable object, which is why getRefreshRunnable
        // caches it.
        handler.postDelayed(getRefreshRunnable(), 800);
    }

    @Override
    public void showTitleLoading() {
        mHtbTitleView.showLoading();
    }

    @Override
    public void hideTitleLoading() {
        mHtbTitleView.hideLoading();
    }

    private void postStatusAction() {
        // IndexPayload codes posted here: 1 from postIndexAction, 2 for status, 3 for refresh.
        IndexPayload indexAction = new IndexPayload(2);
        EventBusHelper.post(indexAction);
    }


    public void postRefreshAction() {
        IndexPayload indexAction = new IndexPayload(3);
        EventBusHelper.post(indexAction);
    }

    @Subscribe
    public void showFilterPop(CountPayload payload) {
        // A count of 1 shows one popup. Any other count shows the filter popup anchored to the
        // title bar's finish view, and only when the bar and that view exist.
        if (payload.count == 1) {
            PopupUtils.getInstance().showAnmoPopup(getActivity());
        } else if (mHtbTitleView != null && mHtbTitleView.getFinishView() != null) {
            PopupUtils.getInstance().showFilterPopup(getActivity(), mHtbTitleView.getFinishView());
        }
    }

    @Subscribe
    public void showGuideView(PagePayload payload) {
        // page 0 updates the empty state. page 1 shows the guide only for a logged-in user with a
        // zero clipboard sum. Any other value hides the empty guide.
        presenter.setCount(payload.page);
        if (payload.page == 0) {
            presenter.updateEmptyState();
        } else if (payload.page == 1) {
            if (ClipboardHelper.sumValues() > 0 || !SessionManager.isLoggedIn()) {
                hideEmptyGuide();
            } else {
                showEmptyGuide();
            }
        } else {
            presenter.hideEmptyGuide();
        }
    }

    private Runnable getRefreshRunnable() {
        // Built once, on the first filter or search request, then returned unchanged.
        if (refreshRunnable == null) {
            refreshRunnable = new Runnable() {
                public void run() {
                    presenter.reloadUnits(pendingPosition, "");
                }
            };
        }
        return refreshRunnable;
    }

    @Override
    public void onKeyboardShown(int height) {
        // While the keyboard is up the empty guide is hidden; hiding the keyboard re-evaluates the
        // empty state.
        presenter.hideEmptyGuide();
    }

    @Override
    public void onKeyboardHidden() {
        presenter.updateEmptyState();
    }

    @Override
    public void onDestroyView() {
        // Only the listener is removed; the watcher object stays until the next onCreateView
        // replaces it.
        if (keyboardWatcher != null) {
            keyboardWatcher.removeListener(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending debounced reload before the presenter is detached below.
        handler.removeCallbacks(refreshRunnable);
        // A newer fragment from newInstance may already own the static field; it is cleared only
        // when it still points here.
        if (instance == this) {
            instance = null;
        }
        presenter.detachView();
        EventBusHelper.unregister(this);
        UnitManager.getInstance().removeProgressListener(this);
        UnitManager.getInstance().removeObserver(this);
        // Destroying the home screen also clears the saved current city.
        SessionManager.saveCurrentCity(null);
    }
}
