/*
 * Shows a paged list of recommended ThemeInfo columns with pull-to-refresh and a back button, fed
 * by a ThemePresenter through the ThemeListView callbacks. setList replaces the data and, on its
 * first call, installs the adapter's load-more footer. appendList adds a page. stopRefresh and
 * stopLoadMore end the two loading states. Pull-to-refresh calls presenter.refresh, and the
 * adapter's footer calls presenter.loadMore.
 */
package com.zennevex.agent.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ajguan.library.EasyRefreshLayout;
import com.zennevex.agent.R;
import com.zennevex.agent.adapter.FindColumnAdapter;
import com.zennevex.agent.base.BaseFragment;
import com.zennevex.agent.callback2.ThemeListView;
import com.zennevex.agent.presenter.ThemePresenter;

import io.swagger.client.model.ThemeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐专栏
 */
public class RecommendColumnFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, EasyRefreshLayout.EasyEvent, ThemeListView {

    @Bind(R.id.erl_column_refresh) EasyRefreshLayout mErlRefreshView;
    @Bind(R.id.rv_column_list) RecyclerView mRecyclerView;
    @Bind(R.id.iv_back) View backView;
    private FindColumnAdapter adapter;

    /**
     * The adapter is built on this list, and setList and appendList change it in place.
     */
    private List<ThemeInfo> themes = new ArrayList<>();
    private ThemePresenter presenter;
    /**
     * This ensures the load-more footer and listener are installed only once, on the first
     * setList.
     */
    private boolean footerAdded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend_column, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRefresh();
        setupAdapter();
        backView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                activity.finish();
            }
        });
        // The presenter is created last, after the adapter is attached, because its first refresh
        // reports back through setList.
        initPresenter();
    }

    private void setupRefresh() {
        mErlRefreshView.addEasyEvent(this);
        // The refresh layout's own load-more is off; paging comes from the adapter's footer.
        mErlRefreshView.setEnableLoadMore(false);
        mErlRefreshView.setScrollToRefreshDuration(500);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void setupAdapter() {
        adapter = new FindColumnAdapter(themes);
        mRecyclerView.setAdapter(adapter);
    }

    private void initPresenter() {
        presenter = new ThemePresenter();
        presenter.setView(this);
        presenter.refresh();
    }

    private void addFooter() {
        // The footer is installed only after the first page arrives, so no next page is requested
        // before any data exists.
        if (!footerAdded) {
            footerAdded = true;
            View loadMoreFooterView = getActivity().getLayoutInflater().inflate(R.layout.custom_load_more, (ViewGroup) mRecyclerView.getParent(), false);
            adapter.setLoadingView(loadMoreFooterView);
            adapter.setOnLoadMoreListener(this);
        }
    }

    @Override public void stopRefresh() {
        // The refresh indicator stays for 800 ms after the presenter reports completion.
        mErlRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mErlRefreshView.refreshComplete();
            }
        }, 800);
    }

    @Override public void stopLoadMore() {
        adapter.loadMoreComplete();
    }

    @Override public void setList(List<ThemeInfo> list) {
        themes.clear();
        themes.addAll(list);
        // A full replacement uses setNewData, while appendList uses updateData for an added page.
        adapter.setNewData(themes);
        addFooter();
    }

    @Override public void appendList(List<ThemeInfo> list) {
        themes.addAll(list);
        adapter.updateData(themes);
    }

    /**
     * This screen shows no loading indicator and no end-of-list state; both callbacks do nothing.
     */
    @Override public void showLoading() {

    }

    @Override public void setNoMoreData() {

    }

    @Override
    public void onRefreshing() {
        // refresh asks for a full refresh, while loadMore asks for the next page.
        presenter.refresh();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onLoadMoreRequested() {
        // The adapter's footer triggers the next page through presenter.loadMore.
        presenter.loadMore();
    }
}
