/*
 * Shows a paged list of recycling records for the group passed in the arguments, with
 * pull-to-refresh at the top and load-more at the bottom. onViewCreated builds the adapter, the
 * refresh layout and the list, then creates a presenter keyed by the group id and asks it for the
 * first page. The presenter answers through the view methods, which replace or extend recycleList
 * and toggle the content and the progress dialog. Tapping an item's mark opens a confirmation only
 * for role type 1, and a confirmed recycle removes the row locally once the presenter reports
 * success.
 */
package com.zennevex.agent.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ajguan.library.EasyRefreshLayout;
import com.zennevex.agent.R;
import com.zennevex.agent.adapter.RecyclingAdapter;
import com.zennevex.agent.base.BaseFragment;
import com.zennevex.agent.callback2.RecyclingListView;
import com.zennevex.agent.presenter.RecyclingPresenter;
import com.zennevex.agent.widget.DividerDecoration;
import com.orhanobut.logger.Logger;

import io.swagger.client.model.Group;
import io.swagger.client.model.GroupRecyclingInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容：回收站
 */
public class RecycleBinFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, EasyRefreshLayout.EasyEvent, RecyclingListView {

    @Bind(R.id.erl_fra_recy)
    protected EasyRefreshLayout mErlRefreshView;
    @Bind(R.id.rv_fra_recy)
    protected RecyclerView mRecyclerView;

    private RecyclingAdapter adapter;
    /**
     * Backing rows: showRecycling replaces them, appendRecycling extends them and a successful
     * recycle removes one; this same list is what gets handed to the adapter.
     */
    private List<GroupRecyclingInfo> recycleList = new ArrayList<>();
    /**
     * Created on the first showLoading and reused afterwards, so repeated loads never stack
     * dialogs.
     */
    private ProgressDialog progressDialog;

    /**
     * Supplies the group id that scopes the presenter and the role type that gates recycling.
     */
    private Group group;
    private RecyclingPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects a Group under key params1; with no arguments getArguments() is null and this
        // throws, and a missing entry leaves group null, which fails later at group.getGroupId().
        group = (Group) getArguments().getSerializable("params1");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recycle_bin, container, false);
        // Binding here, before onViewCreated, is what lets the init methods below touch
        // mErlRefreshView and mRecyclerView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initAdapter has to run before initRecyclerView, which attaches the adapter field; in the
        // other order the list would be given null.
        initAdapter();
        initRefresh();
        initRecyclerView();

        presenter = new RecyclingPresenter();
        presenter.setView(this);
        // The keyword has to be set before the first load so that the request is scoped to this
        // group.
        presenter.setKeyword(group.getGroupId());

        presenter.loadFirstPage();
    }

    private void initRefresh() {
        mErlRefreshView.addEasyEvent(this);
        // Load-more comes from the adapter's footer instead, so the layout only handles
        // pull-to-refresh.
        mErlRefreshView.setEnableLoadMore(false);
        mErlRefreshView.setScrollToRefreshDuration(500);
    }

    private void initAdapter() {
        adapter = new RecyclingAdapter(new ArrayList<>());
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.openLoadMore(20);
        // The list's parent is passed only for layout params and the view is not attached, because
        // the adapter places it as the load-more footer.
        View loadMoreView = getActivity().getLayoutInflater().inflate(R.layout.custom_load_more, (ViewGroup) mRecyclerView.getParent(), false);
        adapter.setLoadingView(loadMoreView);
        adapter.setOnLoadMoreListener(this);
        adapter.setGroup(group);
        adapter.setListener(new RecyclingAdapter.MarkClickListener() {
            @Override
            public void onMarkClick(GroupRecyclingInfo recyclingInfo) {
                // Only role type 1 may recycle; every other role gets the permission dialog
                // instead.
                if (group.getRoleType() == 1) {
                    showRecycleDialog(recyclingInfo);
                } else {
                    showPermissionDenied();
                }
            }
        });
    }

    private void showPermissionDenied() {
        // Skips the dialog while the host activity is finishing.
        if (!getActivity().isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.permission_deny_for_submanager_recycler_title)
                    .setMessage(R.string.permission_deny_for_submanager_recycler_message)
                    .setPositiveButton(R.string.dialog_okn, null)
                    .show();
        }
    }

    private void showRecycleDialog(final GroupRecyclingInfo recyclingInfo) {
        if (!getActivity().isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getString(R.string.dialog_recycle_title));
            builder.setMessage(getString(R.string.dialog_recycle_message));
            builder.setNegativeButton(getString(R.string.cancel), null);
            builder.setPositiveButton(getString(R.string.dialog_recycle_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // presenter is null only if the view was never created, in which case
                    // confirming does nothing.
                    if (presenter != null) {
                        // Only a success callback is supplied, so the row stays in the list until
                        // the presenter reports success.
                        presenter.recycleGroup(recyclingInfo.getId(), new RecyclingPresenter.Callback2() {
                            @Override
                            public void onSuccess() {
                                try {
                                    // The contains check covers a refresh that replaced the list
                                    // before this reply arrived; removal relies on
                                    // GroupRecyclingInfo equality, and any exception is only
                                    // logged.
                                    if (recycleList.contains(recyclingInfo)) {
                                        recycleList.remove(recyclingInfo);
                                        adapter.notifyDataSetChanged();
                                    }
                                } catch (Exception e) {
                                    Logger.e(e.toString());
                                }
                            }
                        });
                    }
                }
            });
            builder.show();
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        DividerDecoration divider = new DividerDecoration(getActivity(),
                1, R.drawable.shape_rectangle_fafafa);
        divider.setOrientation(1);
        mRecyclerView.addItemDecoration(divider);
    }

    @Override
    public void onRefreshing() {
        // Pull-down gesture from the refresh layout; the presenter does the reloading.
        presenter.refresh();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadMore();
    }

    @Override
    public void showContent() {
        if(mErlRefreshView.getVisibility()!=View.VISIBLE){
            mErlRefreshView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideContent() {
        if(mErlRefreshView.getVisibility()==View.VISIBLE){
            mErlRefreshView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(activity, null, "查询中...");
        } else {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void hideEmpty() {

    }

    @Override
    public void showRecycling(List<GroupRecyclingInfo> recyclingInfoList) {
        // Replaces every row with the new first page and re-adds the header; for example, a
        // refresh that returns 3 items after 25 were shown leaves exactly 3.
        recycleList.clear();
        recycleList.addAll(recyclingInfoList);
        adapter.setNewData(recycleList);
        addHeader();
    }

    @Override
    public void appendRecycling(List<GroupRecyclingInfo> recyclingInfoList) {
        // Adds the next page to the rows already shown; updateData receives the full accumulated
        // list, not only the new page.
        recycleList.addAll(recyclingInfoList);
        adapter.updateData(recycleList);
    }

    private void addHeader() {
        // Any previous header is removed first, so repeated first-page loads keep exactly one
        // header.
        adapter.removeAllHeaderView();
        View header = View.inflate(getActivity(), R.layout.item_recyclebin_header, null);
        adapter.addHeaderView(header);
    }

    @Override
    public void onLoadMore() {
        // finish the pull-to-refresh state after a short delay
        mErlRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mErlRefreshView.refreshComplete();
            }
        }, 800);
    }

    @Override
    public void onRefresh() {
        // Tells the adapter its pending footer load is finished so that it can request the next
        // page.
        adapter.loadMoreComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null when the fragment is destroyed before onViewCreated ran.
        if(presenter!=null){
            presenter.release();
        }
    }
}
