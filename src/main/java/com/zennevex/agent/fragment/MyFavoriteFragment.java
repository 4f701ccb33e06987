/*
 * Shows the units saved in one favorite folder as a paged list with pull-to-refresh, a title, a
 * menu to edit or delete the folder and two share buttons. The folder arrives as a FavoriteInfo
 * argument, and a FavoritePresenter loads data and reports back through the FavoriteView
 * callbacks. showItems replaces the list, appendItems adds a page, and showFavoriteInfo supplies
 * currentInfo for the menu. showNoMore and onRefreshComplete decide whether an end image footer
 * follows each finished page load. The fragment is registered on the event bus from onCreate to
 * onDestroy, and its three subscribers and pull-to-refresh all reload through presenter.loadMore.
 */
package com.zennevex.agent.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ajguan.library.EasyRefreshLayout;
import com.zennevex.agent.R;
import com.zennevex.agent.adapter.FavoriteAdapter;
import com.zennevex.agent.base.BaseFragment;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.bean.FavoriteUnit;
import com.zennevex.agent.callback2.FavoriteView;
import com.zennevex.agent.event.ActionPayload;
import com.zennevex.agent.event.ExitPayload;
import com.zennevex.agent.event.Observer;
import com.zennevex.agent.event.UnitStatePayload;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.model.EmptyCallback;
import com.zennevex.agent.presenter.FavoritePresenter;
import com.zennevex.agent.utils.ContextUtils;
import com.zennevex.agent.utils.DialogUtils;
import com.zennevex.agent.utils.DisplayUtils;
import com.zennevex.agent.utils.Navigator;
import com.zennevex.agent.widget.bottom.BottomPushDialog;
import com.orhanobut.logger.Logger;

import io.swagger.client.model.FavoriteInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的收藏
 */
public class MyFavoriteFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, EasyRefreshLayout.EasyEvent, Observer, FavoriteView {

    /**
     * These fields are filled by the generated ViewBinder during onCreateView and nulled by its
     * unbind.
     */
    @Bind(R.id.erl_column_refresh) EasyRefreshLayout mErlRefreshView;
    @Bind(R.id.rv_column_list) RecyclerView mRecyclerView;
    @Bind(R.id.pb_loading) View mPbLoadingView;
    @Bind(R.id.activity_tv_title) TextView mTvTitleView;
    @Bind(R.id.v_bottom) View bottomDividerView;
    @Bind(R.id.ll_bottom) View bottomView;
    private FavoriteAdapter adapter;

    /**
     * This single list instance is the adapter's data; showItems and appendItems change it in
     * place and then call updateData.
     */
    private List<FavoriteUnit> units = new ArrayList<>();
    private FavoritePresenter presenter;
    /**
     * footerAdded makes the adapter's load-more footer install only once. footerLocked is set by
     * showNoMore and cleared by onRefreshComplete, and while it is set addFooter adds no image
     * footer.
     */
    private boolean footerAdded = false, footerLocked = false;
    /**
     * This holds the current end image footer so it can be removed before a new one is added or
     * when a fresh first page arrives.
     */
    private View footerView;
    /**
     * favoriteInfo comes from the arguments and gives the title. currentInfo stays null until
     * showFavoriteInfo gets a non-null value, and both menu options use it.
     */
    private FavoriteInfo favoriteInfo, currentInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
        // The fragment must be created with an arguments bundle holding a FavoriteInfo under
        // "params1", because onViewCreated reads its name.
        favoriteInfo = (FavoriteInfo) getArguments().getSerializable("params1");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_favorite, container, false);
        // Binding here fills the @Bind fields that setupRefresh and setupRecycler use in
        // onViewCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: the adapter must exist before initPresenter requests the first
        // refresh, because the presenter's callbacks write to the adapter.
        setupRefresh();
        setupRecycler();
        initPresenter();

        // The title comes from the argument, not from currentInfo, so later presenter updates do
        // not change it.
        mTvTitleView.setText(favoriteInfo.getName());
    }

    @OnClick({R.id.activity_iv_back, R.id.img_menu, R.id.rl_share_wechat, R.id.rl_share_moment})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_iv_back:
                activity.finish();
                break;
            case R.id.img_menu:
                // The bottom sheet offers two options, editing and deleting the folder, and both
                // act on currentInfo.
                BottomPushDialog.Builder builder = new BottomPushDialog.Builder(activity);
                builder.addBlackOption("\u4fee\u6539\u6536\u85cf\u5939", new BottomPushDialog.OptionClickListener() {
                    @Override
                    public void onSelected() {
                        Navigator.openFavoriteDetail(activity, currentInfo);
                    }
                });
                // Deleting the folder first shows a confirmation dialog, and deleteUnit is called
                // only from that dialog's onComplete.
                builder.addDangerOption("\u5220\u9664\u6536\u85cf\u5939", new BottomPushDialog.OptionClickListener() {
                    @Override
                    public void onSelected() {
                        DialogUtils.showDeleteFavoriteDialog(activity, new EmptyCallback() {
                            @Override
                            public void onComplete() {
                                presenter.deleteUnit(currentInfo.getId());
                            }
                        });
                    }
                }).build().show();
                break;
            case R.id.rl_share_wechat:
                // The two share buttons differ only in the integer passed: rl_share_wechat sends 0
                // and rl_share_moment sends 1.
                presenter.share(0);
                break;
            case R.id.rl_share_moment:
                presenter.share(1);
                break;
        }
    }

    private void setupRefresh() {
        mErlRefreshView.addEasyEvent(this);
        // The refresh layout's own load-more is turned off because paging runs through the
        // adapter's load-more footer and onLoadMoreRequested.
        mErlRefreshView.setEnableLoadMore(false);
        // The scroll back after a refresh is set to 500 ms.
        mErlRefreshView.setScrollToRefreshDuration(500);
    }

    private void setupRecycler() {
        adapter = new FavoriteAdapter(units);
        // The load-more footer and listener are installed before the adapter is attached to the
        // RecyclerView.
        addLoadMoreFooter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnFavoriteActionListener(new FavoriteAdapter.OnFavoriteActionListener() {
            // Removing an item only asks the presenter to delete it by unit id; the list is not
            // edited here and changes only when the presenter sends new items.
            @Override public void onRemove(int position, FavoriteUnit unit) {
                presenter.deleteFavorite(unit.get_id());
            }
        });
    }

    private void initPresenter() {
        presenter = new FavoritePresenter();
        presenter.setView(this);
        presenter.setFavoriteInfo(favoriteInfo);
        presenter.refresh();
    }

    private void addLoadMoreFooter() {
        if (!footerAdded) {
            footerAdded = true;
            // The footer is inflated with the RecyclerView's parent so it gets layout params, but
            // it is not attached there (false).
            View loadMoreFooterView = getActivity().getLayoutInflater().inflate(R.layout.custom_load_more, (ViewGroup) mRecyclerView.getParent(), false);
            adapter.setLoadingView(loadMoreFooterView);
            adapter.setOnLoadMoreListener(this);
        }
    }

    @Override public void showFavoriteInfo(FavoriteInfo info) {
        // A null info is ignored, so currentInfo keeps its previous value.
        if (info == null) {
            return;
        }
        currentInfo = info;
        adapter.setFavoriteInfo(info);
    }

    @Override public void showItems(List<FavoriteUnit> list) {
        // clear plus addAll keeps the same list object the adapter was built with.
        units.clear();
        units.addAll(list);
        adapter.updateData(units);
        // After a fresh first page, paging is reset and any end image footer is removed.
        adapter.resetLoadMore();
        if (footerView != null) {
            adapter.removeFooterView(footerView);
        }
    }

    @Override
    public void appendItems(List<FavoriteUnit> list) {
        // A page is added to the end of the shared list, and the whole list is passed back to the
        // adapter.
        units.addAll(list);
        adapter.updateData(units);
    }

    @Override
    public void stopRefresh() {
        // The refresh indicator is hidden 800 ms after the presenter reports completion.
        mErlRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mErlRefreshView.refreshComplete();
            }
        }, 800);
    }

    @Override
    public void onLoadMoreComplete() {
        // After 800 ms the adapter leaves its loading state and addFooter runs. Any exception in
        // that delayed run is logged rather than thrown on the main thread.
        mRecyclerView.postDelayed(new Runnable() {
            @Override public void run() {
                try {
                    adapter.loadMoreComplete();
                    addFooter();
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
            }
        }, 800);
    }

    private void addFooter() {
        // The previous image footer is removed first, so at most one is present. When footerLocked
        // is set, this removal is all that happens.
        if (footerView != null) {
            adapter.removeFooterView(footerView);// remove current footer
        }
        if (!footerLocked) {
            footerView = View.inflate(ContextUtils.getContext(), R.layout.footer_unit_list, null);
            ImageView footerImage = (ImageView) footerView.findViewById(R.id.footer_unit_list_iv);
            // The width is the screen width minus 24 dp, and the height is half of it rounded to
            // the nearest pixel. For example, a width of 1001 px gives (int)(500.5 + 0.5) = 501.
            int width = DisplayUtils.getScreenWidth(IApplicationLike.getContext()) - DisplayUtils.dpToPxRounded(24.0F);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) (width / 2.0F + 0.5F));
            LinearLayout.LayoutParams centerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            centerParams.gravity = Gravity.CENTER;
            footerImage.setLayoutParams(params);
            footerImage.setLayoutParams(centerParams);
            footerImage.setImageResource(R.drawable.ic_home_footer);
            footerImage.setOnClickListener(null);
            adapter.addFooterView(footerView);
        }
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
    public void onRefreshComplete() {
        // A finished refresh unlocks the end image for the next page load.
        footerLocked = false;
    }

    @Override
    public void showNoMore() {
        // Once the presenter reports no more data, later page completions remove the end image and
        // do not add it again until the next refresh completes.
        footerLocked = true;
    }

    @Override
    public void onUnitDeleted() {
        // refresh list and return to previous page
        EventBusHelper.post(new ExitPayload());
        activity.finish();
    }

    @Override
    public void onRefreshing() {
        presenter.loadMore();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onLoadMoreRequested() {
        // The adapter's load-more footer asks for the next page here.
        presenter.loadNextPage();
    }

    /**
     * The payload's contents are not read; any of these three events simply triggers a reload.
     */
    @Subscribe
    public void refreshList(ExitPayload payload) {
        presenter.loadMore();
    }

    @Subscribe
    public void postUnit(UnitStatePayload payload) {
        presenter.loadMore();
    }

    @Subscribe
    public void addUnitToFavorite(ActionPayload actionPayload) {
        presenter.loadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the register call in onCreate, so no events reach the fragment after it is
        // destroyed.
        EventBusHelper.unregister(this);
    }
}
