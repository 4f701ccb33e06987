/*
 * Lists FavoriteInfo items in a pull-to-refresh list with a paging footer, driven by a
 * FavoriteListPresenter that calls back into the view methods here. onViewCreated sets up the
 * refresh layout, then the adapter, then the presenter, and the presenter's refresh() starts the
 * first load, so the adapter must exist before any presenter callback arrives. The fragment keeps
 * a single list, favorites: showItems replaces its contents and appendItems extends it. A
 * pull-down and each of three EventBus events call presenter.loadMore(), while the adapter's
 * footer calls loadNextPage().
 */
package com.zennevex.agent.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.zennevex.agent.R;
import com.zennevex.agent.adapter.FavoriteListAdapter;
import com.zennevex.agent.base.BaseFragment;
import com.zennevex.agent.callback2.LoadMoreCallback;
import com.zennevex.agent.event.ActionPayload;
import com.zennevex.agent.event.ExitPayload;
import com.zennevex.agent.event.Observer;
import com.zennevex.agent.event.ShowPayload;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.presenter.FavoriteListPresenter;
import com.zennevex.agent.utils.Navigator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;

import io.swagger.client.model.FavoriteInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Description: 经纪人关注夹列表界面
 */
public class FavoriteListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        EasyRefreshLayout.EasyEvent, Observer, LoadMoreCallback {

    @Bind(R.id.rv_column_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.erl_column_refresh)
    EasyRefreshLayout mErlRefreshView;
    @Bind(R.id.ll_empty)
    View mLlEmptyView;
    @Bind(R.id.pb_loading)
    View mPbLoadingView;

    private FavoriteListAdapter adapter;

    private FavoriteListPresenter presenter;

    /**
     * This list is the one the adapter was built with. It is changed in place and handed back to
     * the adapter on every update, never reassigned.
     */
    private List<FavoriteInfo> favorites = new ArrayList<>();

    /**
     * Guards addLoadMoreFooter so the loading footer and load-more listener are attached to the
     * adapter at most once per adapter instance.
     */
    private boolean footerAdded = false; //加载更多footer

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite_list, container, false);
        // Fills the @Bind fields. Every init step in onViewCreated uses them, so binding must
        // happen here first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration lets the three @Subscribe handlers below receive events. It is paired with
        // the unregister call in onDestroy.
        EventBusHelper.register(this);
        initRefresh();
        initRecycler();
        initPresenter();
    }

    private void initRefresh() {
        mErlRefreshView.addEasyEvent(this);
        // The refresh layout's own load-more is switched off, so paging arrives only through the
        // adapter footer and onLoadMoreRequested.
        mErlRefreshView.setEnableLoadMore(false);
        mErlRefreshView.setScrollToRefreshDuration(500);
    }

    private void initRecycler() {
        adapter = new FavoriteListAdapter(favorites);
        // The flag is reset because the adapter just created has no footer yet. A true value left
        // over from an earlier adapter would otherwise skip attaching it.
        footerAdded = false;
        addLoadMoreFooter();
        mRecyclerView.setAdapter(adapter);
    }

    private void addLoadMoreFooter() {
        if (!footerAdded) {
            footerAdded = true;
            View footer = getActivity().getLayoutInflater().inflate(R.layout.custom_load_more,
                    (ViewGroup) mRecyclerView.getParent(), false);
            adapter.setLoadingView(footer);
            adapter.setOnLoadMoreListener(this);
        }
    }

    private void initPresenter() {
        presenter = new FavoriteListPresenter();
        // setView must come before refresh() so that the presenter's first callbacks have a view
        // to reach.
        presenter.setView(this);
        presenter.refresh();
    }

    @OnClick({R.id.activity_iv_back, R.id.activity_tv_right})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.activity_iv_back) {
            activity.finish();
        } else if (id == R.id.activity_tv_right) {
            // A new, blank FavoriteInfo is passed to the detail screen rather than an item from
            // the list.
            FavoriteInfo favorite = new FavoriteInfo();
            Navigator.openFavoriteDetail(activity, favorite);
        }
    }

    @Override
    public void showItems(List<FavoriteInfo> favorites) {
        // Clearing and refilling keeps the adapter's list object the same. The argument must not
        // be this.favorites itself, because clear() would empty it before addAll runs.
        this.favorites.clear();
        this.favorites.addAll(favorites);

        adapter.updateData(this.favorites);
        adapter.resetLoadMore();
    }

    @Override
    public void appendItems(List<FavoriteInfo> favorites) {
        this.favorites.addAll(favorites);

        adapter.updateData(this.favorites);
    }

    @Override
    public void stopRefresh() {
        // refreshComplete runs 800 ms later, so the refresh indicator stays visible for at least
        // that long after the presenter reports the end.
        mErlRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mErlRefreshView.refreshComplete();
            }
        }, 800);
    }

    @Override
    public void setNoMoreData() {
        // Calls loadMoreComplete 800 ms later. Any exception is logged instead of propagating out
        // of the posted runnable.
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
        // Shows or hides the whole refresh layout rather than only the RecyclerView.
        mErlRefreshView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideContent() {
        mErlRefreshView.setVisibility(View.GONE);
    }

    @Override
    public void onRefreshing() {
        // A pull-down reloads through presenter.loadMore(), the same call the three EventBus
        // handlers make.
        presenter.loadMore();
    }

    /**
     * Left empty because initRefresh disabled the refresh layout's load-more.
     */
    @Override
    public void onLoadMore() {
    }

    @Override
    public void onLoadMoreRequested() {
        //上拉
        presenter.loadNextPage();
    }

    /**
     * Each of the three handlers ignores its payload and reloads through presenter.loadMore().
     */
    @Subscribe
    public void refreshList(ExitPayload payload) {
        presenter.loadMore();
    }

    @Subscribe
    public void deleteFavoriteUnit(ShowPayload payload) {
        presenter.loadMore();
    }

    @Subscribe
    public void addUnitToFavorite(ActionPayload payload) {
        presenter.loadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }
}
