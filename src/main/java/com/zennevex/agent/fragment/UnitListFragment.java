/*
 * Shows one kind of unit list, chosen by the unitType argument, in a pull-to-refresh RecyclerView
 * under a search bar and a filter bar. Data is never fetched directly: refresh, load-more and
 * search requests are posted on the event bus, and the list payloads that answer them are accepted
 * only when their unitType matches this fragment's. UnitFilterPresenter holds the filter state and
 * calls back the view methods that show filter chips, the empty view or the list. The units field
 * mirrors what the adapter shows. updateFooter picks a guide image or an end marker from sample
 * mode, isFilterApplied, isSearching and the row count.
 */
package com.zennevex.agent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ajguan.library.EasyRefreshLayout;
import com.zennevex.agent.R;
import com.zennevex.agent.activity.AgentWebActivity;
import com.zennevex.agent.activity.HouseDetailActivity;
import com.zennevex.agent.activity.SelectCommActivity;
import com.zennevex.agent.adapter.UnitListAdapter;
import com.zennevex.agent.base.AppSetup;
import com.zennevex.agent.base.BaseFragment;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.bean.HomeUnitFilterBean;
import com.zennevex.agent.bean.PhotoExifInfo;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.bean.UnitPhoto;
import com.zennevex.agent.callback2.HomeFilterView;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.dao.UnitRm;
import com.zennevex.agent.event.CodePayload;
import com.zennevex.agent.event.CountPayload;
import com.zennevex.agent.event.FlagPayload;
import com.zennevex.agent.event.IndexPayload;
import com.zennevex.agent.event.Observer;
import com.zennevex.agent.event.RangePayload;
import com.zennevex.agent.event.RefreshPayload;
import com.zennevex.agent.event.SavePayload;
import com.zennevex.agent.event.ScorePayload;
import com.zennevex.agent.event.SelectCommEvent;
import com.zennevex.agent.event.UnitDetailPayload;
import com.zennevex.agent.event.UnitListPayload;
import com.zennevex.agent.event.UnitPagePayload;
import com.zennevex.agent.event.UnitStatePayload;
import com.zennevex.agent.event.UpgradePayload;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.manager.UnitManager;
import com.zennevex.agent.presenter.UnitFilterPresenter;
import com.zennevex.agent.ui.module.screening.ScreeningDialog;
import com.zennevex.agent.util.ErrorMessages;
import com.zennevex.agent.utils.DisplayUtils;
import com.zennevex.agent.utils.KeyboardHeightWatcher;
import com.zennevex.agent.utils.PrefsUtils;
import com.zennevex.agent.utils.ContextUtils;
import com.zennevex.agent.utils.ToastUtils;
import com.zennevex.agent.utils.UnitSyncConverter;
import com.zennevex.agent.utils.click.ClickGuard;
import com.zennevex.agent.widget.DetailSelectionDialog;
import com.zennevex.agent.widget.DividerDecoration;
import com.zennevex.agent.widget.HomeFilterTitlebar;
import com.zennevex.agent.widget.NewHomeSearchTitleBar;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房源列表页
 */

public class UnitListFragment extends BaseFragment implements
        View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        EasyRefreshLayout.EasyEvent,
        Observer, HomeFilterView, ScreeningDialog.ScreeningCallback,
        KeyboardHeightWatcher.KeyboardListener,
        HomeFilterTitlebar.OnHomeFilterListener,
        NewHomeSearchTitleBar.OnHomeSearchTitleBarListener {

    /**
     * Drawable ids set in initGuideResources; updateFooter shows the first in sample mode and the
     * second when exactly one real unit is listed.
     */
    private int firstGuideImage;
    private int secondGuideImage;
    /**
     * Help page addresses opened from those footer images; both end in the route segment sell,
     * rent or other.
     */
    private String helloWorldUrl;
    private String firstBloodUrl;
    /**
     * Last scroll state seen by ScrollListener: true only while the list is idle, and the same
     * value is posted as a FlagPayload.
     */
    private boolean isScrollIdle = true;

    @Bind(R.id.rcv_unit_fragment_list)
    protected RecyclerView mRecyclerView;

    @Bind(R.id.erl_unit_fragment_refresh)
    protected EasyRefreshLayout mErlRefreshView;

    @Bind(R.id.htb_unit_fragment_searchtitlebar)
    protected NewHomeSearchTitleBar mHtbSearchView;

    @Bind(R.id.htb_unit_fragment_filtertitlebar)
    protected HomeFilterTitlebar mHtbFilterView;

    @Bind(R.id.layout_unit_fragment_empty)
    protected View mEmptyView;

    @Bind(R.id.tv_home_search_empty_navigator)
    protected View mEmptyNavigatorView;

    /**
     * Starts empty; its rows come from updateData(units), so units and adapter.getData() describe
     * the same rows.
     */
    private UnitListAdapter adapter;
    /**
     * Created once so refreshDecoration can remove this same instance before adding it again.
     */
    private DividerDecoration itemDecoration;
    private UnitFilterPresenter presenter;

    /**
     * List footer currently attached, kept so updateFooter can remove it before building a new
     * one; null until the first footer is built.
     */
    private View footerView;
    /**
     * Last text from onSearchTextChanged; every filter change sends it along to the presenter so
     * the search survives filter edits.
     */
    private String searchKeyword;
    /**
     * Backing list for the adapter: refreshUnits replaces it, loadMoreDataComplete appends to it,
     * refreshItemUnit swaps single entries and logout empties it.
     */
    private ArrayList<Unit> units = new ArrayList<>();
    /**
     * Set by showFilterResult and cleared by hideFilterResult and logout. Together with isSearching it
     * decides which footer updateFooter shows.
     */
    private boolean isFilterApplied = false;
    /**
     * Read from the arguments with default 0; 0 maps to the sell route, 1 to rent, and any other
     * value to other. Every list payload is compared against it.
     */
    private int unitType;//房源类型
    /**
     * True while the search keyword is non-empty; with isFilterApplied it decides whether the
     * guide footers may appear.
     */
    private boolean isSearching = false;

    /**
     * unitType goes into the arguments, so the value survives the fragment being re-created;
     * onCreate reads it back.
     */
    public static UnitListFragment newInstance(int unitType) {
        UnitListFragment fragment = new UnitListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("unitType", unitType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the subscriptions follow the fragment's life
        // rather than its view's.
        EventBusHelper.register(this);
        unitType = getArguments().getInt("unitType", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root keeps no layout params taken from a container.
        View view = inflater.inflate(R.layout.fragment_unit_list, null);
        // ButterKnife fills the @Bind fields here; every init step in onViewCreated relies on
        // them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The order matters. The presenter is built first because bindListeners and the callbacks
        // use it. The adapter is built before initRecyclerView attaches it. presenter.init runs
        // only after the views, adapter and guide resources are set.
        super.onViewCreated(view, savedInstanceState);
        initPresenter();
        initRefreshLayout();
        initAdapter();
        initRecyclerView();
        bindListeners();
        initGuideResources();
        presenter.init();
        initExtra();
    }

    private void initExtra() {

    }

    /**
     * Example: unitType 1 uses the shared home guide drawables and addresses ending in
     * /hello-world/rent and /first-blood/rent. Any value other than 0 or 1 uses the other
     * drawables and the other route.
     */
    private void initGuideResources() {
        String route;
        if (unitType == 0) {
            firstGuideImage = R.drawable.home_guide_1_android;
            secondGuideImage = R.drawable.home_guide_2_android;
            route = "sell";
        } else if (unitType == 1) {
            firstGuideImage = R.drawable.home_guide_1_android;
            secondGuideImage = R.drawable.home_guide_2_android;
            route = "rent";
        } else {
            firstGuideImage = R.drawable.home_other_1_android;
            secondGuideImage = R.drawable.home_other_2_android;
            route = "other";
        }
        helloWorldUrl = AppConstants.BASE_URL + "/app/help/hello-world/" + route;
        firstBloodUrl = AppConstants.BASE_URL + "/app/help/first-blood/" + route;
    }

    private void initPresenter() {
        // The presenter gets the activity and unitType, then this fragment as its HomeFilterView
        // for callbacks.
        presenter = new UnitFilterPresenter(getActivity(), unitType);
        presenter.setView(this);
    }

    private void bindListeners() {
        mHtbSearchView.setOnHomeSearchTitleBarListener(this);
        mHtbFilterView.setOnHomeFilterListener(this);
        mEmptyNavigatorView.setOnClickListener(this);
        // Watches the activity's root view for the soft keyboard; onKeyboardHidden uses this to
        // drop focus from the search bar.
        new KeyboardHeightWatcher(getActivity().findViewById(R.id.activity_main))
                .addListener(this);
        //如果登录了，需要显示搜索框，如果没有登录，隐藏搜索框
        int visibility = SessionManager.isLoggedIn() ? View.VISIBLE : View.GONE;
        mHtbSearchView.setVisibility(visibility);
        // Both title bars follow the login state at creation; onLoginOutEvent and onLoginEvent
        // change the search bar later.
        int filterVisibility = SessionManager.isLoggedIn() ? View.VISIBLE : View.GONE;
        mHtbFilterView.setVisibility(filterVisibility);
        mHtbSearchView.searchByCode(getActivity(), unitType);
    }

    private void initRefreshLayout() {
        mErlRefreshView.addEasyEvent(this);
        // The refresh layout's own load-more is off; paging goes through the adapter's load-more,
        // which calls onLoadMoreRequested.
        mErlRefreshView.setEnableLoadMore(false);
        mErlRefreshView.setScrollToRefreshDuration(500);
    }

    private void initAdapter() {
        adapter = new UnitListAdapter(new ArrayList<Unit>());
        // Change animations are switched off here and again in initRecyclerView, so row redraws
        // from notify calls skip the change cross-fade. The cast holds for RecyclerView's default
        // item animator.
        adapter.setPriceMode(unitType);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The page size of 20 matches the thresholds used in setFooterStyle and handleSyncRemove.
        adapter.openLoadMore(20);
        // This local footerView is the loading row, not the field of the same name. It is inflated
        // against the list's parent only for layout params and is not attached there.
        View footerView = getActivity().getLayoutInflater().inflate(R.layout.custom_load_more, (ViewGroup) mRecyclerView.getParent(), false);
        adapter.setLoadingView(footerView);
        adapter.setOnLoadMoreListener(this);
    }

    private void initRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        itemDecoration = new DividerDecoration(getActivity(), 1, R.drawable.shape_divider_line);
        itemDecoration.setDividerHeight(1);
        // Member type 0 gets no divider and any other type gets a 1 px line; refreshDecoration
        // repeats this check when IndexPayload 2 arrives.
        if (SessionManager.getMemberType() == 0) {
            mRecyclerView.removeItemDecoration(itemDecoration);
        } else {
            mRecyclerView.addItemDecoration(itemDecoration);
        }
        // The touch listener handles row and menu taps; the scroll listener reports idle state.
        mRecyclerView.addOnItemTouchListener(new UnitListFragment.ItemClickListener());
        mRecyclerView.addOnScrollListener(new UnitListFragment.ScrollListener());
    }

    /**
     * The Unit goes into the intent as an extra, and isFake carries the adapter's sample mode.
     */
    private void openUnitDetail(Unit unit, boolean isSampleMode) {
        Intent intent = new Intent(getActivity(), HouseDetailActivity.class);
        intent.putExtra("unit", unit);
        intent.putExtra("isFake", isSampleMode);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // The empty view's navigator posts a ScorePayload with score 2, the same score
        // handleUnitState posts for units not in state 2.
        if (view.getId() == R.id.tv_home_search_empty_navigator) {
            ScorePayload scorePayload = new ScorePayload();
            scorePayload.score = 2;
            EventBusHelper.post(scorePayload);
        }
    }

    ///NewHomeSearchTitleBar几个方法的回调
    @Override
    public void onSearchTextChanged(String keyword) {
        // The keyword is kept for later filter calls and saved through the presenter. A null or
        // empty keyword makes isSearching false. The search itself is requested by posting a
        // CodePayload tagged with unitType.
        this.searchKeyword = keyword;
        presenter.saveSearch(keyword);
        isSearching = !TextUtils.isEmpty(keyword);
        EventBusHelper.post(new CodePayload(unitType, keyword));
    }

    @Override
    public void onCommClick() {
        // params1 is fixed at 0 and params2 carries unitType. Separately, selectCommEvent fills
        // the search text from any matching SelectCommEvent.
        Intent intent = new Intent(context, SelectCommActivity.class);
        intent.putExtra("params1", 0);
        intent.putExtra("params2", unitType);
        startActivity(intent);
    }

    @Override
    public void onFilterClick() {
        presenter.openFilterPage();
    }

    @Override
    public void onClose() {
        // Clears every filter but passes the current keyword on, so the search stays in force.
        presenter.clearFilters(searchKeyword);
    }

    //HomeFilterTitleBar几个方法的回调
    @Override
    public void onFilterSelected(HomeUnitFilterBean filter) {
        // A tapped chip removes only that filter; the keyword is kept.
        presenter.removeFilter(filter, searchKeyword);
    }

    /**
     * Receives an ordered map from filter key to its selected values and hands it to the presenter
     * together with the keyword.
     */
    @Override
    public void onScreeningResult(LinkedHashMap<String, ArrayList<String>> params) {
        presenter.setFilters(params, searchKeyword);
    }

    @Override
    public void onScreeningDismiss() {

    }

    @Override
    public void openScreeningDialog(Bundle params) {
        // Throttle key 8 is used only here; key 7 is shared by both item click handlers below.
        if (!ClickGuard.isThrottled(8)) {
            ScreeningDialog screeningDialog = new ScreeningDialog();
            screeningDialog.setArguments(params);
            screeningDialog.setTargetFragment(this, 1);
            screeningDialog.show(getFragmentManager(), "screening");
        }
    }

    @Override
    public void showFilterResult(ArrayList<HomeUnitFilterBean> arrayList, boolean showOwnerState) {
        // Marking the filter as applied changes which footer updateFooter builds; the owner-state
        // flag goes straight to the adapter.
        mHtbFilterView.show();
        mHtbFilterView.setData(arrayList);
        isFilterApplied = true;
        adapter.setShowOwnerState(showOwnerState);
    }

    @Override
    public void hideFilterResult() {
        mHtbFilterView.hide();
        isFilterApplied = false;
        adapter.setShowOwnerState(false);
    }

    @Override
    public void showEmptyView() {
        // Repeated calls do nothing once the view is visible. The navigator is hidden only when
        // unitType is 2.
        if (mEmptyView.getVisibility() != View.VISIBLE) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyNavigatorView.setVisibility(unitType == 2 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void hideEmptyView() {
        if (mEmptyView.getVisibility() == View.VISIBLE) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showList() {
        // showList and hideList toggle the refresh layout rather than the RecyclerView; both skip
        // the call when the state already matches.
        if (mErlRefreshView.getVisibility() != View.VISIBLE) {
            mErlRefreshView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideList() {
        if (mErlRefreshView.getVisibility() == View.VISIBLE) {
            mErlRefreshView.setVisibility(View.GONE);
        }
    }

    /**
     * Pull-to-refresh only posts a RefreshPayload. The spinner stays up until an IndexPayload with
     * index 1 reaches delayRefreshComplete.
     */
    @Override
    public void onRefreshing() {
        EventBusHelper.post(new RefreshPayload());
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Ends the refresh spinner 800 ms after the list reports completion.
     */
    private void delayRefreshComplete() {
        mErlRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mErlRefreshView.refreshComplete();
            }
        }, 800);//延迟执行0.8s
    }

    /**
     * The offset sent is the number of rows already shown; with 20 rows shown this posts
     * RangePayload(unitType, 20).
     */
    @Override
    public void onLoadMoreRequested() {
        EventBusHelper.post(new RangePayload(unitType, adapter.getData().size()));
    }

    @Subscribe
    public void loadMoreDataComplete(final UnitListPayload payload) {
        // unitType carries the list type, so only the matching fragment appends. The append
        // happens 800 ms later.
        if (payload.unitType == unitType) {
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // New rows are appended to units, and the whole list is handed to the adapter
                    // again.
                    units.addAll(payload.units);
                    adapter.updateData(units);
                    // Example with total 45: after two pages 40 < 45, so load-more stays open;
                    // after the third page 45 >= 45, so paging closes and the footer is built in
                    // the adapter's sample mode.
                    if (adapter.getData().size() >= payload.total) {
                        adapter.loadMoreComplete();
                        updateFooter(adapter.isSampleMode(), payload.total);
                    }
                }
            }, 800);
        }
    }

    @Subscribe
    public void selectCommEvent(SelectCommEvent event) {
        // Fills the search input only for this unitType, only while the bar is bound, and only
        // when the event carries text but no code.
        if (unitType == event.type &&
                null != mHtbSearchView &&
                !TextUtils.isEmpty(event.text) &&
                TextUtils.isEmpty(event.code)) {
            mHtbSearchView.setInputText(event.text);
        }
    }

    /**
     * The footer image is the screen width minus 24 dp, with a height of half that, rounded.
     * Example: 1008 px wide gives 1008 x 504. In sample mode, an active filter or search adds no
     * footer and shows the empty view instead; otherwise the first guide links helloWorldUrl.
     * Outside sample mode, exactly one row with no filter or search gets the second guide linking
     * firstBloodUrl; every other case goes to setFooterStyle.
     */
    private void updateFooter(boolean htbVisible, int total) {
        // The old footer is removed first so repeated refreshes never stack footers.
        if (footerView != null) {
            adapter.removeFooterView(footerView);
        }
        footerView = View.inflate(ContextUtils.getContext(), R.layout.footer_unit_list, null);
        ImageView footerImage = (ImageView) footerView.findViewById(R.id.footer_unit_list_iv);
        int width = DisplayUtils.getScreenWidth(IApplicationLike.getContext()) - DisplayUtils.dpToPxRounded(24.0f);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, (int) (width / 2.0f + 0.5f));
        // Wrap-content and centred params for the small end-of-list icon.
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.gravity = Gravity.CENTER;
        footerImage.setLayoutParams(lp);
        if (htbVisible) {
            if (isFilterApplied || isSearching) {
                presenter.showEmptyAndHideList();
            } else {
                footerImage.setLayoutParams(lp);
                footerImage.setImageResource(firstGuideImage);
                footerImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openWebPage(helloWorldUrl);
                    }
                });
                adapter.addFooterView(footerView);
            }
        } else {
            int length = adapter.getData().size();
            if (length == 1) {
                if (!isFilterApplied && !isSearching) {
                    footerImage.setLayoutParams(lp);
                    footerImage.setImageResource(secondGuideImage);
                    footerImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openWebPage(firstBloodUrl);
                        }
                    });
                    adapter.addFooterView(footerView);
                } else {
                    setFooterStyle(footerImage, length, total, lp2);
                }
            } else {
                setFooterStyle(footerImage, length, total, lp2);
            }
        }
    }

    /**
     * Shows a small centred icon with no click action. It is attached only when fewer than 20 rows
     * are shown or every row up to total is shown. Example: 20 of 45 adds nothing, while 12 of 12
     * or 45 of 45 adds the icon.
     */
    private void setFooterStyle(ImageView footerImage, int length, int total, LinearLayout.LayoutParams lp2) {
        footerImage.setLayoutParams(lp2);
        footerImage.setImageResource(R.drawable.ic_home_footer);
        footerImage.setOnClickListener(null);
        if (length < 20 || length >= total) {
            adapter.addFooterView(footerView);
        }
    }

    /**
     * The address travels in the key_anmo_web_url extra to AgentWebActivity.
     */
    private void openWebPage(String url) {
        Intent intent = new Intent(getActivity(), AgentWebActivity.class);
        intent.putExtra("key_anmo_web_url", url);
        getActivity().startActivity(intent);
    }

    /**
     * Replaces the whole list and re-arms paging with resetLoadMore. Sample mode is stored on the
     * adapter because loadMoreDataComplete later reads it from there. The list then scrolls to the
     * top without triggering a refresh. Exceptions are logged, which can leave the list partly
     * updated.
     */
    public void refreshUnits(List<Unit> list, boolean sampleMode, int total) {
        try {
            presenter.hideEmptyAndShowList();
            this.units.clear();
            this.units.addAll(list);
            adapter.updateData(units);
            adapter.resetLoadMore();
            adapter.setSampleMode(sampleMode);
            updateFooter(sampleMode, total);
            scrollToTop(false);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    @Subscribe
    public void syncUnitList(UnitPagePayload payload) {
        // A full page for this unitType; unitCount is the overall total used for the footer.
        if (unitType == payload.unitType) {
            refreshUnits(payload.units, payload.sampleMode, payload.unitCount);
        }
    }

    /**
     * Dispatches on payload.type from 1 to 5 and ignores any other value. There is no unitType
     * check, so every registered list fragment receives these; row updates happen only where the
     * unit is found in this list.
     */
    @Subscribe
    public void syncSingleUnit(UnitDetailPayload payload) {
        if (payload.type == 1) {
            handleUploadProgress(payload);
        } else if (payload.type == 2) {
            handleSyncStart(payload);
        } else if (payload.type == 3) {
            handleSyncSuccess(payload);
        } else if (payload.type == 4) {
            handleSyncFailure(payload);
        } else if (payload.type == 5) {
            handleSyncRemove(payload);
        }
    }

    /**
     * Finds the row whose id equals payload.text, then applies the progress 200 ms later. The size
     * is checked again inside the delayed runnable, because rows may be removed in the meantime.
     * number becomes the upload image position and remark the speed.
     */
    private void handleUploadProgress(final UnitDetailPayload payload) {
        try {
            List<Unit> shownUnits = adapter.getData();
            int index = -1;
            for (Unit t : shownUnits) {
                if (TextUtils.equals(payload.text, t.get_id())) {
                    index = shownUnits.indexOf(t);
                    break;
                }
            }
            final int finalIndex = index;
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (finalIndex != -1) {
                        if (adapter.getData().size() > finalIndex) {
                            Unit target = adapter.getData().get(finalIndex);
                            target.uploadImgPosition = payload.number;
                            target.uploadSpeed = payload.remark;
                            adapter.notifyItemRangeChanged(finalIndex + 1, 1);
                        }
                    }
                }
            }, 200);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    /**
     * Redraws the row if it is shown; when payload.checked is false, handleUnitState may also post
     * a score.
     */
    private void handleSyncStart(UnitDetailPayload payload) {
        try {
            Logger.d("UnitListFragment onSyncUnitStart");
            refreshItemUnit(payload.unit, 0);
            if (!payload.checked) {
                handleUnitState(payload.unit);
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    /**
     * A forced success auto-refreshes the list and shows a toast, at most as ClickGuard key 2
     * allows within 5000 ms. Otherwise only the target row is redrawn. The log flush has its own
     * key 3, so it is throttled separately from the toast.
     */
    private void handleSyncSuccess(UnitDetailPayload payload) {
        try {
            if (payload.forced) {
                if (!ClickGuard.isThrottled(2, 5000L)) {
                    mErlRefreshView.autoRefresh();
                    ToastUtils.showToast("同步成功！快去分享吧");
                }
            } else {
                refreshItemUnit(payload.targetUnit, 0);
            }
            if (!ClickGuard.isThrottled(3, 5000L)) {
                Logger.d("MainActivity onSyncUnitSuccess");
                AppSetup.getInstance().flushFileLog();
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    /**
     * Reloads the stored record by id, converts it and redraws that row. The server label is shown
     * only when it is non-empty and isHouseGone accepts the level. Otherwise a generic message
     * appears, with the level appended when it is positive: level 0 adds nothing, and level 503
     * appends 503.
     */
    private void handleSyncFailure(UnitDetailPayload payload) {
        try {
            Logger.d("UnitListFragment onSyncUnitFailure");
            UnitRm unit = UnitManager.getInstance().getUnitRmById(payload.text);
            if (unit != null) {
                Unit target = UnitSyncConverter.toUnit(unit);
                refreshItemUnit(target, 0);
            }
            if (!ClickGuard.isThrottled(4, 5000L)) {
                Logger.d("unitListFragment errorCode:" + payload.level + ",errorMsg:" + payload.label);
                if (!TextUtils.isEmpty(payload.label) && ErrorMessages.getInstance().isHouseGone(payload.level)) {
                    ToastUtils.showToast(payload.label);
                } else {
                    ToastUtils.showToast("房源同步失败,请下拉刷新重试" + (payload.level > 0 ? ("" + payload.level) : ""));
                }
                AppSetup.getInstance().flushFileLog();
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    /**
     * Removes the source unit if it is shown. The total comes from a different field per unitType:
     * startIndex for 0, endIndex for 1, pageSize otherwise. The size is read after the removal.
     * With no rows left and a total of at most 20, the footer is built in the sample-mode branch;
     * with one row left, it uses the one-row branch. Both the normal path and the exception path
     * end by posting a RefreshPayload.
     */
    private void handleSyncRemove(UnitDetailPayload payload) {
        try {
            List<Unit> shownUnits = adapter.getData();
            if (payload.sourceUnit != null && shownUnits.contains(payload.sourceUnit)) {
                int index = shownUnits.indexOf(payload.sourceUnit);
                adapter.remove(index);
                int totalSize;
                if (unitType == 0) {
                    totalSize = payload.startIndex;
                } else if (unitType == 1) {
                    totalSize = payload.endIndex;
                } else {
                    totalSize = payload.pageSize;
                }
                if (shownUnits.size() == 0 && totalSize <= 20) {
                    updateFooter(true, totalSize);
                } else if (shownUnits.size() == 1 && totalSize <= 20) {
                    updateFooter(false, totalSize);
                }
            } else {
                adapter.notifyDataSetChanged();
            }
            onRefreshing();
        } catch (Exception e) {
            Logger.e(e.toString());
            onRefreshing();
        }
    }

    @Subscribe
    public void notifyComplete(IndexPayload payload) {
        // Index 1 ends the refresh spinner, 2 re-applies the divider and then scrolls up and
        // refreshes, and 3 scrolls up and refreshes; other values are ignored.
        if (payload.index == 1) {
            delayRefreshComplete();
        } else if (payload.index == 2) {
            refreshDecoration();
        } else if (payload.index == 3) {
            scrollToTop(true);
        }
    }

    @Subscribe
    public void onPostUnitEvent(UnitStatePayload payload) {
        handlePostUnit(payload);
    }

    /**
     * Acts only when the unit is shown, found by equals: it redraws the row and scrolls to it.
     * Under throttle key 5 it may check photo GPS and posts CountPayload(0) for a selected unit. A
     * null anywhere in the getter chain is caught and logged.
     */
    private void handlePostUnit(UnitStatePayload payload) {
        try {
            int position = adapter.getData().indexOf(payload.unit);
            if (position != -1) {
                refreshItemUnit(payload.unit, 0);
                mRecyclerView.smoothScrollToPosition(position);
                if (!ClickGuard.isThrottled(5, 5000L)) {
                    if (SessionManager.isShowPopupCamera()) {
                        checkPhotoGps(payload.unit.getOwnedProperty().getUnitOwnedForVisitor().getPhotos());
                    }
                    if (payload.selected) {
                        EventBusHelper.post(new CountPayload(0));
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    /**
     * Photos with no EXIF or no GPS block are skipped. The first photo whose GPS block has an
     * empty longitude posts CountPayload(1) and clears the popup flag, so handlePostUnit stops
     * checking until the flag is set again.
     */
    private void checkPhotoGps(ArrayList<UnitPhoto> list) {
        if (list != null) {
            for (UnitPhoto entity : list) {
                PhotoExifInfo photoExifInfo = entity.getPhotoExif();
                if (photoExifInfo != null) {
                    PhotoExifInfo.PhotoGPSBean gps = photoExifInfo.getPhotoGPS();
                    if (gps != null && TextUtils.isEmpty(gps.getGPSLongitude())) {
                        EventBusHelper.post(new CountPayload(1));
                        SessionManager.setShowPopupCamera(false);
                        break;
                    }
                }
            }
        }
    }

    /**
     * The decoration is removed before it is added, so it is never attached twice.
     */
    private void refreshDecoration() {
        if (SessionManager.getMemberType() == 0) {
            mRecyclerView.removeItemDecoration(itemDecoration);
        } else {
            mRecyclerView.removeItemDecoration(itemDecoration);
            mRecyclerView.addItemDecoration(itemDecoration);
        }
        scrollToTop(true);
    }

    /**
     * Example: first visible row 30 jumps to 8, then smooth-scrolls to 0, so the animation covers
     * only 8 rows; row 5 smooth-scrolls directly; 0 or -1 (no rows) does not scroll. When success
     * is true, the refresh layout also auto-refreshes.
     */
    public void scrollToTop(boolean success) {
        try {
            int position = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();//第一个可见项的索引
            if (position > 8) {
                mRecyclerView.scrollToPosition(8);//先瞬间滚动到第8项
                mRecyclerView.smoothScrollToPosition(0);//滑动滚动到第一行
            } else if (position > 0 && position <= 8) {
                mRecyclerView.smoothScrollToPosition(0);//滑动滚动到第一行
            }
            if (success) {
                mErlRefreshView.autoRefresh();
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate and detaches the presenter from this view.
        EventBusHelper.unregister(this);
        presenter.detach();
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {

    }

    @Override
    public void onKeyboardHidden() {
        // Throttle key 10 with a 1000 ms window; the null check covers an unbound search bar.
        if (!ClickGuard.isThrottled(10, 1000L)) {
            if (mHtbSearchView != null) {
                mHtbSearchView.clearFocus();
            }
        }
    }

    /**
     * Row taps open the detail page in the adapter's sample mode; taps on img_menu open
     * DetailSelectionDialog. Both use throttle key 7 with 1500 ms, so they share one window.
     */
    private class ItemClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            if (!ClickGuard.isThrottled(7, 1500L)) { //防止重复点击
                boolean isSampleMode = ((UnitListAdapter) baseQuickAdapter).isSampleMode();
                List<Unit> units = ((UnitListAdapter) baseQuickAdapter).getData();
                // position is checked against the list bounds before use.
                if (units.size() > position && position >= 0) {
                    Unit unit = units.get(position);
                    openUnitDetail(unit, isSampleMode);
                }
            }
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            if (view.getId() == R.id.img_menu) {
                if (!ClickGuard.isThrottled(7, 1500L)) { //防止重复点击
                    List<Unit> units = ((UnitListAdapter) baseQuickAdapter).getData();
                    // Only the upper bound is checked here, unlike the row tap above.
                    if (units.size() > position) {
                        Unit unit = units.get(position);
                        DetailSelectionDialog dialogMenu = new DetailSelectionDialog(getActivity(), unit);
                        dialogMenu.show();
                    }
                }
            }
        }
    }

    /**
     * Posts a FlagPayload on every scroll state change, carrying true only for the idle state.
     */
    private class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //判断拖动状态为空闲时
            isScrollIdle = (newState == RecyclerView.SCROLL_STATE_IDLE);
            EventBusHelper.post(new FlagPayload(isScrollIdle));
        }
    }

    /**
     * Throttle key 6. For state 2 the score follows the unit type: 1 gives 1, 0 gives 0, and any
     * other type uses the stored current_home_page, with page 2 mapped to 0. Example: page 1 gives
     * 1, page 2 gives 0. Any other state gives 2. Only a negative stored page stops the post.
     */
    private void handleUnitState(Unit unit) {
        try {
            if (!ClickGuard.isThrottled(6, 5000L)) {
                int state = unit.getOwnedProperty().getUnitOwnedForVisitor().getState();
                ScorePayload scorePayload = new ScorePayload();
                if (state == 2) {
                    int itemPage = PrefsUtils.getInt(IApplicationLike.getContext(), "current_home_page");
                    int type = unit.getOwnedProperty().getUnitOwnedForVisitor().getUnitType();
                    if (type == 1) {
                        scorePayload.score = 1;
                    } else if (type == 0) {
                        scorePayload.score = 0;
                    } else {
                        if (itemPage == 2) {
                            scorePayload.score = 0;
                        } else {
                            scorePayload.score = itemPage;
                        }
                    }
                } else {
                    scorePayload.score = 2;
                }
                if (scorePayload.score >= 0) {
                    EventBusHelper.post(scorePayload);
                }
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    //退出登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(SavePayload payload) {
        // Runs on the main thread. It turns off pull-to-refresh and clears the filter chips, the
        // search text and both flags, so footers return to the unfiltered cases. The search bar is
        // hidden and shrunk to 1 px tall. The rows are emptied and the presenter is started again.
        // Exceptions here are dropped without logging.
        try {
            mErlRefreshView.setEnablePullToRefresh(false);
            mHtbFilterView.setData(new ArrayList<HomeUnitFilterBean>());
            mHtbFilterView.hide();
            mHtbSearchView.clearSearchText();
            isSearching = false;
            isFilterApplied = false;
            if (mHtbSearchView.getVisibility() == View.VISIBLE) {
                mHtbSearchView.setVisibility(View.INVISIBLE);
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mHtbSearchView.getLayoutParams();
            params.height = 1;
            mHtbSearchView.setLayoutParams(params);
            units.clear();
            adapter.notifyDataSetChanged();
            presenter.init();
        } catch (Exception e) {
        }
    }

    //登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(UpgradePayload payload) {
        // Turns pull-to-refresh back on and makes the search bar visible if it was not already.
        // The search bar's height goes back to 45 dp, undoing the 1 px set at logout. The
        // presenter is started again and the list scrolls to the top.
        try {
            mErlRefreshView.setEnablePullToRefresh(true);
            int visibility = mHtbSearchView.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
            if (visibility == View.VISIBLE) {
                mHtbSearchView.setVisibility(View.VISIBLE);
            }
            mHtbSearchView.searchByCode(getActivity(), unitType);
            presenter.init();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mHtbSearchView.getLayoutParams();
            params.height = (int) DisplayUtils.dpToPx(45.0f);
            mHtbSearchView.setLayoutParams(params);
            if (mRecyclerView != null) {
                mRecyclerView.smoothScrollToPosition(0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Finds the row by equals and stores the given instance in its place, so fresher state on an
     * equal object replaces the old entry. The whole list is then redrawn.
     */
    private void refreshItemUnit(Unit target, int errorCode) {
        try {
            if (target != null && units.contains(target)) {
                int position = units.indexOf(target);
                units.set(position, target);
                Logger.d("refreshItemUnit unit.localState:" + target.localState);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }
}
