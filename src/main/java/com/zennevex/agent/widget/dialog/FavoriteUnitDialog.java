/*
 * Bottom-sheet dialog that lists the user's favorite folders for one Unit and lets them pick
 * folders to add it to. The constructor order matters: the layout is set, views are found inside
 * setupWindow, refresh and adapter are wired, and only then is the presenter created and given
 * this dialog as its view, because the view callbacks (showItems, showEmpty, stopRefresh and the
 * rest) touch those views and the adapter. Paging goes through the adapter's load-more footer,
 * which calls presenter.loadNextPage. Pull-to-refresh and an ExitPayload event both call
 * presenter.loadMore, while an ActionPayload event closes the dialog.
 */
package com.zennevex.agent.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ajguan.library.EasyRefreshLayout;
import com.zennevex.agent.R;
import com.zennevex.agent.adapter.FavoriteUnitAdapter;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.callback2.LoadMoreCallback;
import com.zennevex.agent.event.ActionPayload;
import com.zennevex.agent.event.ExitPayload;
import com.zennevex.agent.event.Observer;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.presenter.FavoriteUnitPresenter;
import com.zennevex.agent.utils.DisplayUtils;
import com.zennevex.agent.utils.Navigator;
import com.orhanobut.logger.Logger;

import io.swagger.client.model.FavoriteInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FavoriteUnitDialog extends Dialog implements View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, EasyRefreshLayout.EasyEvent, Observer, LoadMoreCallback{

    private TextView titleButton;
    private TextView completeButton;
    private RecyclerView listView;

    private EasyRefreshLayout refreshLayout;
    private TextView emptyView;

    private View loadingView;
    /**
     * The id of this unit scopes the presenter's query, and the whole object is passed to
     * addToFavorites on confirm.
     */
    private Unit unit;
    private FavoriteUnitPresenter presenter;

    /**
     * Backing list owned by the dialog. showItems replaces its contents and appendItems extends
     * it, and both then hand the same list to the adapter.
     */
    private List<FavoriteInfo> favorites = new ArrayList<>();
    private FavoriteUnitAdapter adapter;
    private Activity activity;
    /**
     * Guards addLoadMoreFooter so the footer view and the load-more listener are installed at most
     * once.
     */
    private boolean footerAdded = false;

    public FavoriteUnitDialog(Activity activity, Unit unit) {
        super(activity, R.style.BottomPushDialog);
        this.activity = activity;
        this.unit = unit;

        // Must run before setupWindow, which calls findViews; findViewById finds nothing until the
        // layout is set.
        setContentView(R.layout.dialog_favorite_unit);

        // Undone in dismiss(), which cancel also goes through, and when the window is detached.
        EventBusHelper.register(this);

        setupWindow();

        bindClicks();

        setupRefresh();

        setupAdapter();

        // Runs last because the presenter's first callbacks use the adapter and views created
        // above.
        loadFavorites();
    }

    private void setupRefresh() {
        refreshLayout.addEasyEvent(this);
        // The refresh layout's own load-more is off; paging comes only from the adapter footer
        // wired in addLoadMoreFooter.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setScrollToRefreshDuration(500);
    }

    private void loadFavorites() {

        presenter = new FavoriteUnitPresenter();
        presenter.setView(this);
        presenter.setUnitId(this.unit.get_id());
        presenter.refresh();

    }

    private void bindClicks() {
        titleButton.setOnClickListener(this);
        completeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 添加到新的收藏夹
            case R.id.tv_title_btn:
                Navigator.openFavoriteDetail(getContext(), new FavoriteInfo());
                break;
            // 确定
            case R.id.tv_complete_btn:
                // Sends the adapter's selected folder ids with the unit. The dialog stays open
                // here; it closes in addUnitToFavorite when an ActionPayload event arrives.
                presenter.addToFavorites(adapter.getSelectedIds(), this.unit);
                break;
        }
    }

    private void findViews() {
        titleButton = (TextView) findViewById(R.id.tv_title_btn);
        completeButton = (TextView) findViewById(R.id.tv_complete_btn);
        listView = (RecyclerView) findViewById(R.id.rv_column_list);
        refreshLayout = (EasyRefreshLayout) findViewById(R.id.erl_column_refresh);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        loadingView = findViewById(R.id.pb_loading);
    }

    private void setupAdapter() {
        adapter = new FavoriteUnitAdapter(favorites);
        addLoadMoreFooter();
        listView.setAdapter(adapter);
    }

    private void addLoadMoreFooter() {
        if (!footerAdded) {
            footerAdded = true;
            // Passing the list's parent as root with attachToRoot false gives the footer layout
            // params from that parent without adding it there.
            View view = activity.getLayoutInflater().inflate(R.layout.custom_load_more,
                    (ViewGroup) listView.getParent(), false);
            adapter.setLoadingView(view);
            adapter.setOnLoadMoreListener(this);
        }
    }

    private void setupWindow() {
        findViews();
        setCanceledOnTouchOutside(true);
        setCancelable(true);


        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Clearing the decor view's padding lets the MATCH_PARENT width below reach both screen
        // edges.
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Half the screen height, for example 960 px on a 1920 px tall screen; the bottom gravity
        // pins it to the lower half.
        lp.height = DisplayUtils.getScreenHeight(getContext()) / 2;
        window.setAttributes(lp);
    }

    @Override
    public void stopRefresh() {
        // refreshComplete runs 800 ms after the call rather than immediately, so the indicator
        // stays up at least that long even when results arrive at once.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.refreshComplete();
            }
        }, 800);
    }

    @Override
    public void setNoMoreData() {
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable executes on the UI thread, where an uncaught exception would end
                // the app, so a failure in loadMoreComplete is only logged.
                try {
                    adapter.loadMoreComplete();
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
            }
        }, 800);
    }

    @Override
    public void showItems(List<FavoriteInfo> units) {
        favorites.clear();
        favorites.addAll(units);
        adapter.updateData(favorites);
        // Load-more state is reset only after a full replacement, not in appendItems.
        adapter.resetLoadMore();
    }

    @Override
    public void appendItems(List<FavoriteInfo> units) {
        favorites.addAll(units);
        adapter.updateData(favorites);
    }


    @Override
    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmpty() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        refreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideContent() {
        refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onRefreshing() {
        // Pull-to-refresh reloads through presenter.loadMore, the same call an ExitPayload event
        // makes.
        presenter.loadMore();
    }

    // Pull-up load more is disabled in setupRefresh()
    @Override
    public void onLoadMore() {
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Also runs when the host activity is destroyed without dismissing the dialog.
        EventBusHelper.unregister(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Called by the adapter when its load-more footer comes into view.
        presenter.loadNextPage();
    }

    @Subscribe
    public void refreshList(ExitPayload payload) {
        presenter.loadMore();
    }

    @Subscribe
    public void addUnitToFavorite(ActionPayload payload) {
        dismiss();
    }
}
