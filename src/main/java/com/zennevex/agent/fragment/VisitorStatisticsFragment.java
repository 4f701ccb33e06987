/*
 * Shows a paged list of visitors with pull-to-refresh, driven by a VisitorListPresenter that calls
 * back through the VisitorListView methods. The presenter tracks paging itself. A refresh reloads
 * the first page, which replaces the contents of the visitors list. Each adapter load-more request
 * asks for the next page, which is appended to the list. The right-hand title switches the
 * presenter's hidden setting between 0 and 1 and then reloads from the first page.
 */
package com.zennevex.agent.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ajguan.library.EasyRefreshLayout;
import com.zennevex.agent.R;
import com.zennevex.agent.adapter.VisitorStatisticsAdapter;
import com.zennevex.agent.base.BaseFragment;
import com.zennevex.agent.callback2.VisitorListView;
import com.zennevex.agent.presenter.VisitorListPresenter;
import com.orhanobut.logger.Logger;

import io.swagger.client.model.VisitorInfo;

import java.util.ArrayList;
import java.util.List;

public class VisitorStatisticsFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, EasyRefreshLayout.EasyEvent, VisitorListView {

    @Bind(R.id.activity_tv_right)
    TextView mTvRightView;
    private VisitorListPresenter presenter;
    private VisitorStatisticsAdapter adapter;


    @OnClick({R.id.activity_iv_back, R.id.activity_tv_right})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.activity_iv_back:
                activity.finish();
                break;
            case R.id.activity_tv_right:
                // The current label decides the switch. If it is not the title_visitor_gone text,
                // the label changes to that text and hidden becomes 0. Otherwise the label changes
                // to title_visitor_visible and hidden becomes 1. Either way the first page is
                // reloaded.
                if (!getString(R.string.title_visitor_gone).equals(mTvRightView.getText().toString().trim())) {
                    mTvRightView.setText(getString(R.string.title_visitor_gone));
                    presenter.setHidden(0);
                } else {
                    mTvRightView.setText(getString(R.string.title_visitor_visible));
                    presenter.setHidden(1);
                }
                presenter.reloadFirstPage();
                break;
        }
    }

    @Bind(R.id.rv_column_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.erl_column_refresh)
    EasyRefreshLayout mErlRefreshView;
    @Bind(R.id.ll_empty)
    View mLlEmptyView;
    @Bind(R.id.pb_loading)
    View mPbLoadingView;

	/**
	 * This same list object is handed to the adapter at construction and again on every update.
	 */
	private List<VisitorInfo> visitors = new ArrayList<>();

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_visitor_statistics, container, false);
        ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
        initRefreshLayout();
        initAdapter();
        // The presenter is created last because refresh() starts a load whose callbacks use the
        // adapter and the views set up above.
        initPresenter();
	}

    private void initRefreshLayout() {
        mErlRefreshView.addEasyEvent(this);
        // The layout's own load-more is off, so paging comes only from the adapter's
        // onLoadMoreRequested.
        mErlRefreshView.setEnableLoadMore(false);
        mErlRefreshView.setScrollToRefreshDuration(500);
    }

    private void initAdapter() {
        adapter = new VisitorStatisticsAdapter(visitors);
        View loadMoreLayout  = getActivity().getLayoutInflater().inflate(R.layout.custom_load_more, (ViewGroup) mRecyclerView.getParent(), false);
        adapter.setLoadingView(loadMoreLayout);
        adapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    private void initPresenter() {
        presenter = new VisitorListPresenter();
        presenter.setView(this);
        presenter.refresh();
    }

    @Override
    public void showItems(List<VisitorInfo> list) {
        visitors.clear();
        visitors.addAll(list);
        adapter.updateData(visitors);
        // After a fresh first page, the adapter's load-more state is reset so that paging can
        // start again.
        adapter.resetLoadMore();
    }

    @Override
    public void appendItems(List<VisitorInfo> list) {
        visitors.addAll(list);
        adapter.updateData(visitors);
    }

    @Override
    public void stopRefresh() {
        // The refresh indicator is finished 800 ms later rather than at once.
        mErlRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mErlRefreshView.refreshComplete();
            }
        }, 800);
    }

    @Override
    public void setNoMoreData() {
        // Load-more is ended 800 ms later, and any exception thrown while doing so is logged
        // instead of propagating.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    adapter.loadMoreComplete();
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
            }
        }, 800);
    }

    @Override
    public void showLoading() {
        mPbLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mPbLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        mLlEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmpty() {
        mLlEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        mErlRefreshView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideContent() {
        mErlRefreshView.setVisibility(View.GONE);
    }

    @Override
    public void onRefreshing() {
        presenter.reloadFirstPage();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadNextPage();
    }
}
