/*
 * Shows a feed of themes and articles in a pull-to-refresh list with a paging footer, fed by a
 * DiscoveryPresenter through the ThemeArticleView callbacks. onViewCreated sets up the refresh
 * layout, then the adapter, then the presenter, whose refresh() starts loading. It also starts a
 * clipboard URL watch, which onDestroy stops. A pull-down reloads the first page and the footer
 * asks for the next one. Whenever the fragment becomes visible, it shows the contribute button
 * only to a logged-in contributor and offers any URL the watch captured.
 */
package com.zennevex.agent.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.zennevex.agent.R;
import com.zennevex.agent.adapter.FindArticleAdapter;
import com.zennevex.agent.base.BaseFragment;
import com.zennevex.agent.bean.TransformArticleInfo;
import com.zennevex.agent.callback2.ThemeArticleView;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.presenter.DiscoveryPresenter;
import com.zennevex.agent.utils.ClipboardHelper;
import com.zennevex.agent.utils.DialogUtils;
import com.zennevex.agent.utils.Navigator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;

import io.swagger.client.model.ThemeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 发现
 */
public class FindFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        EasyRefreshLayout.EasyEvent, ThemeArticleView {

    @Bind(R.id.rv_column_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.erl_column_refresh)
    EasyRefreshLayout mErlRefreshView;
    @Bind(R.id.tv_contribute)
    View mTvContributeView;
    private FindArticleAdapter adapter;

    private DiscoveryPresenter presenter;

    /**
     * The list is changed in place and passed back to the adapter, never reassigned.
     */
    private List<TransformArticleInfo> articles = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRefresh();
        initAdapter();
        initPresenter();
        // Starts the clipboard watch. setUserVisibleHint reads the URL it captures, and onDestroy
        // stops the watch.
        ClipboardHelper.startUrlWatch(activity);
    }

    private void initRefresh() {
        mErlRefreshView.addEasyEvent(this);
        mErlRefreshView.setEnableLoadMore(false);
        mErlRefreshView.setScrollToRefreshDuration(500);
    }

    private void initAdapter() {
        adapter = new FindArticleAdapter(articles);
        // The footer is attached with no guard. Each call builds a fresh adapter, so each adapter
        // gets the footer exactly once.
        View footer = getActivity().getLayoutInflater().inflate(R.layout.custom_load_more,
                (ViewGroup) mRecyclerView.getParent(), false);
        adapter.setLoadingView(footer);
        adapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    private void initPresenter() {
        presenter = new DiscoveryPresenter();
        presenter.setView(this);
        presenter.refresh();
    }

    @OnClick({R.id.tv_contribute})
    public void onClick(View view) {
        // tv_contribute is the only view routed here, so every click opens the contribution URL in
        // the web screen.
        Navigator.openWebUrlWithCapture(activity, AppConstants.CONTRIBUTION_URL);
    }

    @Override
    public void finishRefresh() {
        // Ends the pull-to-refresh animation, 800 ms after it is called.
        mErlRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mErlRefreshView.refreshComplete();
            }
        }, 800);
    }

    @Override
    public void finishLoadMore() {
        // Ends the footer's load-more state 800 ms later; exceptions are only logged.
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

    /**
     * The start and the end of a load leave the UI unchanged.
     */
    @Override
    public void onLoadStarted() {

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void showThemes(List<ThemeInfo> themes) {
        // A null or empty theme list leaves the adapter's previous themes in place.
        if (themes != null && themes.size() > 0) {
            adapter.setThemes(themes);
        }
    }

    @Override
    public void showArticles(List<TransformArticleInfo> articles) {
        this.articles.clear();
        this.articles.addAll(articles);
        // A full replace uses setNewData, while appendArticles below uses updateData.
        adapter.setNewData(this.articles);
    }

    @Override
    public void appendArticles(List<TransformArticleInfo> articles) {
        this.articles.addAll(articles);
        adapter.updateData(this.articles);
    }

    /**
     * Pull-down refresh goes through presenter.reloadFirstPage().
     */
    @Override
    public void onRefreshing() {
        presenter.reloadFirstPage();
    }

    @Override
    public void onLoadMore() {
        //上拉

    }

    @Override
    public void onLoadMoreRequested() {
        //上拉
        presenter.loadNextPage();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // setUserVisibleHint can run before onCreateView has bound the views. The null check
            // skips the button update in that case.
            if (mTvContributeView != null) {
                if (!SessionManager.isLoggedIn()) {
                    mTvContributeView.setVisibility(View.INVISIBLE);
                } else {
                    // contributor starts at 0, and any exception while reading the agent's
                    // settings, such as a null agent or null settings, keeps it at 0, which hides
                    // the button.
                    int contributor = 0;
                    try {
                        contributor = SessionManager.getAgent().getReadOnlySettings().getArticleContributor();
                    } catch (Exception ignored) {
                    }
                    // Only the value 1 shows the button, and any other value hides it. INVISIBLE
                    // still keeps the button's layout space.
                    if (contributor == 1) {
                        mTvContributeView.setVisibility(View.VISIBLE);
                    }else {
                        mTvContributeView.setVisibility(View.INVISIBLE);
                    }
                }
            }
            // The captured URL is cleared after the dialog, so each URL prompts only once.
            if (!TextUtils.isEmpty(ClipboardHelper.getLastUrl())) {
                DialogUtils.showContributeDialog(activity, ClipboardHelper.getLastUrl());
                ClipboardHelper.setLastUrl("");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the watch started in onViewCreated.
        ClipboardHelper.stopUrlWatch();
    }
}
