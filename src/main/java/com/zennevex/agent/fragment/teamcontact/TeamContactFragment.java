/*
 * Shows the team contact list as a picker: the presenter pushes pages through showContacts,
 * pull-to-refresh restarts from the first page and reaching the end of the list asks for the next
 * one. Picking a contact finishes the host activity with RESULT_OK and the contact under
 * "params1"; the cancel button finishes it with RESULT_CANCELED. Each showContacts call posts a
 * delayed runnable that ends both the refresh and load-more indicators.
 */
package com.zennevex.agent.fragment.teamcontact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ajguan.library.EasyRefreshLayout;
import com.zennevex.agent.R;
import com.zennevex.agent.ui.base.activity.BaseMvpFragment;

import io.swagger.client.model.TeamContactInfo;

import java.util.ArrayList;
import java.util.List;

public class TeamContactFragment extends BaseMvpFragment<TeamContactContract.Presenter> implements TeamContactContract.View2 {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.erl_refresh)
    EasyRefreshLayout erlRefresh;
    @Bind(R.id.rv_list)
    RecyclerView rvList;

    private BaseQuickAdapter<TeamContactInfo, BaseViewHolder> adapter;
    private List<TeamContactInfo> contacts;

    public static TeamContactFragment newInstance() {
        TeamContactFragment fragment = new TeamContactFragment();
        Bundle bundle = new Bundle();
        // Arguments are an empty Bundle; nothing is read from them here.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @NonNull
    public TeamContactContract.Presenter createPresenter() {
        return new TeamContactPresenter(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super nulls the view fields, which RefreshRunnable checks for after the
        // view is gone.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_contact;
    }

    @Override
    public void initView() {
        // The refresh layout's own load-more is switched off; paging is driven by the adapter's
        // load-more listener instead.
        erlRefresh.setEnableLoadMore(false);
        erlRefresh.addEasyEvent(new RefreshListener());

        // contacts accumulates every page received, and showContacts hands it to the adapter after
        // each change.
        contacts = new ArrayList<>();
        adapter = new TeamContactAdapter(new ItemListener());
        View loadMoreView = getActivity().getLayoutInflater().inflate(R.layout.custom_load_more, rvList, false);
        adapter.setLoadingView(loadMoreView);
        adapter.openLoadMore(20);
        adapter.setOnLoadMoreListener(new LoadMoreListener());
        rvList.setAdapter(adapter);
    }

    @OnClick(R.id.btn_cancel)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
                break;
        }
    }

    @Override
    public void showContacts(boolean refresh, List<TeamContactInfo> additional) {
        // A refresh replaces the list with the new page, e.g. 20 old rows and 5 new ones leave 5;
        // otherwise the new rows are appended, giving 25.
        if (refresh) {
            contacts.clear();
            contacts.addAll(additional);
            adapter.setNewData(contacts);
        } else {
            contacts.addAll(additional);
            adapter.updateData(contacts);
        }

        // Both indicators end 800 ms later, including after an empty page or a failure, which the
        // presenter also reports through this method.
        erlRefresh.postDelayed(new RefreshRunnable(), 800);
    }

    private class ItemListener implements TeamContactAdapter.ItemClickListener {

        @Override
        public void onItemClick(int position, TeamContactInfo contact) {
            Intent intent = new Intent();
            intent.putExtra("params1", contact);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }

        @Override
        public void onItemLongClick(int position, TeamContactInfo contact) {

        }
    }

    private class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

        @Override
        public void onLoadMoreRequested() {
            getPresenter().loadMore();
        }
    }

    /**
     * The onRefreshing callback goes through the presenter's onStart, which clears the cursor and reloads
     * from the first page.
     */
    private class RefreshListener implements EasyRefreshLayout.EasyEvent {
        @Override
        public void onRefreshing() {
            getPresenter().onStart();
        }

        @Override
        public void onLoadMore() {

        }
    }

    private class RefreshRunnable implements Runnable {
        @Override
        public void run() {
            // erlRefresh is null once onDestroyView has unbound the view, and the posted runnable
            // can run after that; the check then skips both calls.
            if (erlRefresh == null) {
                return;
            }
            erlRefresh.refreshComplete();
            adapter.loadMoreComplete();
        }
    }
}
