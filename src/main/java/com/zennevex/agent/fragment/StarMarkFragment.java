/*
 * Lists starred units in a pull-to-refresh RecyclerView fed by a UnitPresenter, which reports back
 * through the UnitView callbacks on this fragment. A full load arrives in showUnits, which refills
 * the shared units list. Each adapter load-more request asks for the next page at offset
 * units.size(), and appendUnits adds that page to the same list. A banner footer is added when the
 * list is short or complete. Taps on a row or on its menu icon open the unit detail screen or a
 * selection dialog, and both are throttled by ClickGuard.
 */
package com.zennevex.agent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ajguan.library.EasyRefreshLayout;
import com.zennevex.agent.R;
import com.zennevex.agent.activity.HouseDetailActivity;
import com.zennevex.agent.adapter.UnitListAdapter;
import com.zennevex.agent.base.BaseFragment;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.callback2.UnitView;
import com.zennevex.agent.event.HeartbeatPayload;
import com.zennevex.agent.event.Observer;
import com.zennevex.agent.event.UnitDetailPayload;
import com.zennevex.agent.event.UnitStatePayload;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.presenter.UnitPresenter;
import com.zennevex.agent.utils.ContextUtils;
import com.zennevex.agent.utils.DisplayUtils;
import com.zennevex.agent.utils.click.ClickGuard;
import com.zennevex.agent.widget.DetailSelectionDialog;
import com.zennevex.agent.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Shows the starred units. Units load once the view is created, and the whole list reloads through
 * onRefreshing() whenever one of the three subscribed events arrives. The event-bus registration is undone
 * in onDestroy.
 */
public class StarMarkFragment extends BaseFragment implements
        BaseQuickAdapter.RequestLoadMoreListener, EasyRefreshLayout.EasyEvent, Observer, UnitView {

    /**
     * The generated ViewBinder fills these fields during ButterKnife.bind in onCreateView, so they
     * are null before that.
     */
    @Bind(R.id.erl_fra_star_mark)
    protected EasyRefreshLayout mErlRefreshView;

    @Bind(R.id.rv_fra_star_mark)
    protected RecyclerView mRecyclerView;

    @Bind(R.id.pb_fra_star_mark)
    protected ProgressBar mPbLoadingView;

    @Bind(R.id.tv_fra_star_mark_empty)
    protected TextView mTvEmptyView;

    private UnitListAdapter adapter;

    private UnitPresenter presenter;


    private View footerView;

    private DividerDecoration itemDecoration;

	/**
	 * Holds every unit loaded so far. Its size is the offset for the next page, and it is the list
	 * handed to the adapter in showUnits and appendUnits.
	 */
	private List<Unit> units = new ArrayList<>();

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_star_mark,container,false);
        ButterKnife.bind(this, root);
		return root;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

        EventBusHelper.register(this);

        // Order matters: the adapter must exist before initRecyclerView attaches it, and the first
        // load comes last so its callbacks find both the presenter and the adapter ready.
        initPresenter();
        initRefreshLayout();
        initAdapter();
        initRecyclerView();

        presenter.loadAllUnits();
	}

    private void initPresenter() {
        presenter = new UnitPresenter();
        presenter.setView(this);
    }

    private void initRefreshLayout() {
        mErlRefreshView.addEasyEvent(this);
        // The refresh layout's own load-more is switched off. Further pages are requested through
        // onLoadMoreRequested() instead.
        mErlRefreshView.setEnableLoadMore(false);
        mErlRefreshView.setScrollToRefreshDuration(500);
    }

    private void initAdapter() {
        adapter = new UnitListAdapter(new ArrayList<Unit>(), true);
        adapter.setForceLarge(true);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // 20 is handed to the adapter's load-more as the page size, and showFooterIfNeeded uses
        // the same threshold of 20.
        adapter.openLoadMore(20);
        // The parent is passed only so the layout's params resolve, and attachToRoot is false
        // because setLoadingView gives the view to the adapter.
        View loadMoreLayout  = getActivity().getLayoutInflater().inflate(R.layout.custom_load_more, (ViewGroup) mRecyclerView.getParent(), false);
        adapter.setLoadingView(loadMoreLayout);
        adapter.setOnLoadMoreListener(this);

    }

    private void initRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        itemDecoration =
            new DividerDecoration(getActivity(), 1, R.drawable.shape_divider_line);
        itemDecoration.setOrientation(1);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.addOnItemTouchListener(new UnitItemListener());
    }

    @Override
    public void onRefreshing() {
        // Pull-to-refresh and all three event handlers below end here, so every reload asks the
        // presenter for the full list again.
        presenter.loadAllUnits();

    }

    /**
     * Left empty because initRefreshLayout switches off the refresh layout's own load-more.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onLoadMoreRequested() {
        // Example: after one page of 20 units the next request starts at offset 20, and after 20 +
        // 20 it starts at 40.
        int offset = units.size();
        presenter.loadUnits(offset);
    }

    @Override
    public void showUnits(List<Unit> items, boolean isSample, int totalCount) {
        // The list is cleared and refilled rather than replaced, so the field stays the same
        // object across reloads.
        units.clear();
        units.addAll(items);
        adapter.setNewData(units);
        adapter.setSampleMode(isSample);
        updateFooter(totalCount);
    }

    @Override
    public void appendUnits(List<Unit> items, boolean isSample, int totalCount) {
        units.addAll(items);
        adapter.updateData(units);
        // Load-more ends only once the adapter holds totalCount or more items. Example: totalCount
        // 45 arriving in pages of 20, 20 and 5 gives sizes 20, 40 and 45, so only the third append
        // completes load-more and updates the footer.
        if (adapter.getData().size() >= totalCount) {
            adapter.loadMoreComplete();
            updateFooter(totalCount);
        }
    }

    @Override
    public void showContent() {
        if (mErlRefreshView.getVisibility() != View.VISIBLE) {//防止前后多次调用
            mErlRefreshView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideContent() {
        if (mErlRefreshView.getVisibility() == View.VISIBLE) {
            mErlRefreshView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        if (mPbLoadingView.getVisibility() != View.VISIBLE) {//防止前后多次调用
            mPbLoadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgressBar() {
        if (mPbLoadingView.getVisibility() == View.VISIBLE) {
            mPbLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        if (mTvEmptyView.getVisibility() != View.VISIBLE) {//防止前后多次调用
            mTvEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideEmpty() {
        if (mTvEmptyView.getVisibility() == View.VISIBLE) {
            mTvEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Ends the pull-to-refresh animation 800 ms later, not the progress bar; mPbLoadingView is
     * hidden by hideProgressBar.
     */
    @Override
    public void hideLoading() {
        mErlRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mErlRefreshView.refreshComplete();
            }
        }, 800);
    }

    /**
     * The previous footer is removed first so that repeated reloads do not stack banners at the
     * bottom of the list.
     */
    private void updateFooter(int totalCount) {
        if (footerView != null) {
            adapter.removeFooterView(footerView);
        }
        showFooterIfNeeded(adapter.getData().size(), totalCount);
    }

    /**
     * Example: 20 loaded of 50 returns early with no banner. 12 of 12 and 50 of 50 both add it,
     * and so does 8 of 30, because fewer than 20 are shown.
     */
    private void showFooterIfNeeded(int currentCount, int totalCount) {
        // 少于20套 或者已经加载完所有的房源都要显示底部的条幅
        if (currentCount >= 20 && currentCount < totalCount) {
            return;
        }
        footerView = View.inflate(ContextUtils.getContext(), R.layout.footer_unit_list, null);
        ImageView footerImage = (ImageView) footerView.findViewById(R.id.footer_unit_list_iv);
        int width = DisplayUtils.getScreenWidth(getActivity()) - DisplayUtils.dpToPxRounded(24.0f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) (width / 2.0f + 0.5f));
        LinearLayout.LayoutParams drawableParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        drawableParams.gravity = Gravity.CENTER;
        footerImage.setLayoutParams(params);
        footerImage.setLayoutParams(drawableParams);
        footerImage.setImageResource(R.drawable.ic_home_footer);
        footerImage.setOnClickListener(null);

        adapter.addFooterView(footerView);
    }

    /**
     * Handles taps reported by the RecyclerView's touch listener. A whole-row tap opens the detail
     * screen, and a tap on the img_menu child opens a DetailSelectionDialog.
     */
    private class UnitItemListener extends com.chad.library.adapter.base.listener.OnItemClickListener {

        @Override
        public void onSimpleItemClick(final BaseQuickAdapter adapter, View view, int position) {
            // Row taps and menu taps share the same throttle key, the RecyclerView's id, and the
            // same 1500 ms window.
            boolean isFast = ClickGuard.isThrottled(mRecyclerView.getId(), 1500L);
            if (isFast) {
                return;
            }
            UnitListAdapter unitAdapter = (UnitListAdapter) adapter;
            List<Unit> list = unitAdapter.getData();
            // The position is checked against the adapter's current data, so a position past the
            // end of the list does nothing.
            if (list.size() > position) {
                Unit unit = list.get(position);
                openUnitDetail(unit, unitAdapter.isSampleMode());
            }
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            int id = view.getId();
            switch (id) {
                case R.id.img_menu:
                    boolean isFast = ClickGuard.isThrottled(mRecyclerView.getId(), 1500L);
                    if (isFast) {
                        return;
                    }
                    UnitListAdapter unitListAdapter = (UnitListAdapter) adapter;
                    List<Unit> lists = unitListAdapter.getData();
                    if (lists.size() <= position) {
                        return;
                    }
                    Unit header = lists.get(position);
                    // A unit counts as part of a group when its group id is non-empty.
                    boolean isGroup = !TextUtils.isEmpty(header.getGroupId());

                    DetailSelectionDialog  detailSelectionDialog = new DetailSelectionDialog(getActivity(), header, isGroup);
                    detailSelectionDialog.show();
                    break;
            }
        }
    }

    private void openUnitDetail(Unit unit, boolean isFake) {
        final Intent intent = new Intent(getActivity(), HouseDetailActivity.class);
        // The adapter's sample mode is passed as isFake. is_group is added only for grouped units,
        // so when it is absent the unit is a single one.
        intent.putExtra("unit", unit);
        intent.putExtra("isFake", isFake);
        boolean isGroup = !TextUtils.isEmpty(unit.getGroupId());
        if (isGroup) {
            intent.putExtra("is_group", true);
        }
        startActivity(intent);
    }

	@Subscribe
    public void onUnitStateChangeEvent(UnitDetailPayload payload) {
        // Only payload types above 2 cause a reload: type 3 reloads the list, and types up to 2
        // are ignored.
        if (payload.type > 2) {
            onRefreshing();
        }
    }

    /**
     * Both remaining events reload without looking at the payload.
     */
    @Subscribe
    public void onStarMarkChange(HeartbeatPayload payload) { onRefreshing(); }

    @Subscribe
    public void onPostUnitEvent(UnitStatePayload e) {
        onRefreshing();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }
}
